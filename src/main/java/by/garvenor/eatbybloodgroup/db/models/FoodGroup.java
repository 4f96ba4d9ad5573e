/*
 * Holds one food group: an id, a title and a byte orderby value, with no database access of its
 * own.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class FoodGroup {
    private int id;
    private String title;
    private byte orderby;

    public FoodGroup() {}

    /**
     * Leaves id at 0. As a byte, orderby spans -128 to 127.
     */
    public FoodGroup(String title, byte orderby)
    {
        this.title = title;
        this.orderby = orderby;
    }

    public FoodGroup(int id, String title, byte orderby)
    {
        this.id = id;
        this.title = title;
        this.orderby = orderby;
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setOrderBy(byte orderby) { this.orderby = orderby; }
    public void setTitle(String title) { this.title = title; }

    // Get
    public int getId() { return this.id; }
    public byte getOrderBy() { return this.orderby; }
    public String getTitle() { return this.title; }
}
