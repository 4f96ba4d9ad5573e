package by.garvenor.eatbybloodgroup.db.models;

/**
 * A user row stored under UserEntry.CONTENT_URI; the blood group is an id from 1 to 4.
 */
public class User {
    private int id;
    private String name;
    private int bloodGroup;

    // Set
    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setBloodGroup(int bloodGroup) { this.bloodGroup = bloodGroup; }

    // Get
    public int getId() { return this.id; }
    public String getName() { return this.name; }
    public int getBloodGroup() { return this.bloodGroup; }
}
