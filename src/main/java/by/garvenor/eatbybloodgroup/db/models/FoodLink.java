/*
 * Holds one link between a blood id and a food id, with a byte status and its own row id. It does
 * no database access of its own.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class FoodLink {
    private int id;
    private int bloodId;
    private int foodId;
    private byte status;

    public FoodLink() {}

    /**
     * For links not yet stored: id stays at its default 0 until setId is called.
     */
    public FoodLink(int bloodId, int foodId, byte status)
    {
        this.bloodId = bloodId;
        this.foodId = foodId;
        this.status = status;
    }

    public FoodLink(int id, int bloodId, int foodId, byte status)
    {
        this.id = id;
        this.bloodId = bloodId;
        this.foodId = foodId;
        this.status = status;
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setBloodId(int bloodId) { this.bloodId = bloodId; }
    public void setFoodId(int foodId) { this.foodId = foodId; }
    public void setStatus(byte status) { this.status = status; }

    // Get
    public int getId() { return this.id; }
    public int getBloodId() { return this.bloodId; }
    public int getFoodId() { return this.foodId; }
    public byte getStatus() { return this.status; }
}
