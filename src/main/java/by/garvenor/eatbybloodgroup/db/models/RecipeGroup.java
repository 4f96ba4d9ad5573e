/*
 * Holds one recipe group: an id, a title and a byte visible flag, with no database access of its
 * own.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class RecipeGroup {
    private int id;
    private String title;
    private byte visible;

    public RecipeGroup() {}

    /**
     * Leaves id at its default 0. The three-argument constructor sets it.
     */
    public RecipeGroup(String title, byte visible)
    {
        this.title = title;
        this.visible = visible;
    }

    public RecipeGroup(int id, String title, byte visible)
    {
        this.id = id;
        this.title = title;
        this.visible = visible;
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setVisible(byte visible) { this.visible = visible; }
    public void setTitle(String title) { this.title = title; }

    // Get
    public int getId() { return this.id; }
    public byte getVisible() { return this.visible; }
    public String getTitle() { return this.title; }
}
