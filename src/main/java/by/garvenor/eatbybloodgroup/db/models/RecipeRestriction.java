/*
 * Holds one restriction on a recipe: its row id, the owning recipeId, and byte group and status
 * values.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class RecipeRestriction {
    private int id;
    private int recipeId;
    private byte group;
    private byte status;

    public RecipeRestriction() {}

    /**
     * Sets all four fields. The no-argument constructor leaves them at 0 for the setters to fill.
     */
    public RecipeRestriction(int id, int recipeId, byte group, byte status)
    {
        this.id = id;
        this.recipeId = recipeId;
        this.group = group;
        this.status = status;
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setRecipeId(int recipeId) { this.recipeId = recipeId; }
    public void setGroup(byte group) { this.group = group; }
    public void setStatus(byte status) { this.status = status; }

    // Get
    public int getId() { return this.id; }
    public byte getGroup() { return this.group; }
    public byte getStatus() { return this.status; }
    public int getRecipeId() { return this.recipeId; }
}
