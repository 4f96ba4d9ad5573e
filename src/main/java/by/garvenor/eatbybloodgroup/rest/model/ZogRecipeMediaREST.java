/*
 * Public-field record for one recipe media item; the two-argument constructor sets only title and
 * URL, leaving other fields at defaults.
 */
package by.garvenor.eatbybloodgroup.rest.model;

public class ZogRecipeMediaREST {
    public int Id;

    public String Title;
    public String Url;
    public boolean IsPrimary;
    public int TypeId;
    public int RecipeId;
    public byte[] Src;

    public ZogRecipeMediaREST() {

    }

    public ZogRecipeMediaREST(String title, String url) {
        Title = title;
        Url = url;
    }
}
