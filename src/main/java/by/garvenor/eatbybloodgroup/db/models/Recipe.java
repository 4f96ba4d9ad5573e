/*
 * Holds one recipe's text fields, type id and creation Date, plus a list of RecipeRestriction
 * entries that callers fill through addRestriction.
 */
package by.garvenor.eatbybloodgroup.db.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Recipe {
    private int id;
    private String title;
    private String headline;
    private String text;
    private int recipeTypeId;
    private Date created;
    /**
     * Created in both constructors and never reassigned, so it is never null.
     */
    private List<RecipeRestriction> recipeRestriction;

    public Recipe() {
        this.recipeRestriction =  new ArrayList<RecipeRestriction>();
    }

    /**
     * Sets every field except the restriction list, which starts empty.
     */
    public Recipe(int id, String title, String headline, String text, int recipeTypeId, Date created)
    {
        this.id = id;
        this.title = title;
        this.headline = headline;
        this.recipeTypeId = recipeTypeId;
        this.text = text;
        this.created = created;

        this.recipeRestriction =  new ArrayList<RecipeRestriction>();
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setCreated(Date date) { this.created = date; }
    public void setRecipeTypeId(int recipeTypeId) { this.recipeTypeId = recipeTypeId; }
    public void setText(String text) { this.text = text; }
    public void setTitle(String title) { this.title = title; }
    public void setHeadline(String headline) { this.headline = headline; }

    // Get
    public int getId() { return this.id; }
    public Date getCreated() { return this.created; }
    public int getRecipeTypeId() { return this.recipeTypeId; }
    public String getHeadline() { return this.headline; }
    public String getTitle() { return this.title; }
    public String getText() { return this.text; }
    /**
     * Returns the list itself, not a copy, so changes made through it show up in this recipe.
     */
    public List<RecipeRestriction> getRecipeRestriction() { return this.recipeRestriction; }

    /**
     * Appends the restriction as given. Duplicates, and restrictions whose recipeId differs from
     * this recipe's id, are not checked.
     */
    public void addRestriction(RecipeRestriction restriction)
    {
        this.recipeRestriction.add(restriction);
    }
}
