/*
 * Plain public-field holder for one recipe: texts, publication date, attached media and nullable
 * boxed nutrition figures, as received from the recipes endpoint.
 */
package by.garvenor.eatbybloodgroup.rest.model;

public class ZogRecipe {
    public int Id;

    public String Title;
    public String Headline;
    public String Text;
    public String pubDate;

    public ZogRecipeMediaREST[] Media;

    public Double kcal;
    public Double protein;
    public Double fat;
    public Double carbon;

    public short unread;

    public int RecipeTypeId;

    public String RecipeGroup;
}
