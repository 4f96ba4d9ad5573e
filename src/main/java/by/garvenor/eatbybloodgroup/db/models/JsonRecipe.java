/*
 * A recipe as plain public fields, with Created kept as a String and its restrictions as
 * JsonRecipeRestriction objects.
 */
package by.garvenor.eatbybloodgroup.db.models;

import java.util.List;

public class JsonRecipe {
    public int Id;
    public String Title;
    public String Headline;
    public String Text;
    public int RecipeTypeId;
    public String Created;
    public List<JsonRecipeRestriction> Restrictions;
}
