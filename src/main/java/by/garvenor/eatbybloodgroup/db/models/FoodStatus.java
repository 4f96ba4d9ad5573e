/*
 * Holds a food's title and group id together with a blood id and a byte status, plus a row id. It
 * does no database access itself. All fields are private and are set only through the constructors
 * and setters.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class FoodStatus {
    private int id;
    private String title;
    private int groupId;
    private int bloodId;
    /**
     * A byte, so values range from -128 to 127.
     */
    private byte status;

    public FoodStatus() {}

    /**
     * Leaves id at 0. The five-argument constructor also sets it.
     */
    public FoodStatus(String title,int groupId, int bloodId,byte status)
    {
        this.title = title;
        this.groupId = groupId;
        this.bloodId = bloodId;
        this.status = status;
    }

    public FoodStatus(int id, String title,int groupId, int bloodId,byte status)
    {
        this.id = id;
        this.title = title;
        this.groupId = groupId;
        this.bloodId = bloodId;
        this.status = status;
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setGroupId(int id) { this.groupId = id; }
    public void setTitle(String title) { this.title = title; }
    public void setBloodId(int bloodId) { this.bloodId = bloodId; }
    public void setStatus(byte status) { this.status = status; }

    // Get
    public int getId() { return this.id; }
    public String getTitle() { return this.title; }
    public int getGroupId() { return this.groupId; }
    public int getBloodId() { return this.bloodId; }
    public byte getStatus() { return this.status; }
}
