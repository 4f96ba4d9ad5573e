/*
 * Public fields that tie one restriction to a recipe through RecipeId.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class JsonRecipeRestriction{
    public int Id;
    public int RecipeId;
    public byte Group;
    public byte Status;
}
