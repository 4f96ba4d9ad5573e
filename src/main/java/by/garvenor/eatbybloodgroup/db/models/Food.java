/*
 * Carries one food row (id, title, group id) and reads and writes food rows through the app's
 * ContentResolver at FoodEntry.CONTENT_URI. The add, get, delete and update methods act on the
 * Food passed in or the id given, not on the instance they are called on. Each one reaches the
 * resolver through BloodGroupApplication.getContext().
 */
package by.garvenor.eatbybloodgroup.db.models;

import android.content.ContentValues;
import android.database.Cursor;

import by.garvenor.eatbybloodgroup.BloodGroupApplication;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;

public class Food {
    private int id;
    private String title;
    private int groupId;

    public Food() {}

    public Food(String title, int groupId)
    {
        this.title = title;
        this.groupId = groupId;
    }

    public Food(int id, String title, int groupId)
    {
        this.id = id;
        this.title = title;
        this.groupId = groupId;
    }

    // Set
    public void setId(int id) { this.id = id; }
    public void setGroupId(int id) { this.groupId = id; }
    public void setTitle(String title) { this.title = title; }

    // Get
    public int getId() { return this.id; }
    public String getTitle() { return this.title; }
    public int getGroupId() { return this.groupId; }

    /**
     * Sends only title and fkGroupId. No _id is put, so the id field of food is not written.
     */
    public void addFood(Food food)
    {
        ContentValues values = new ContentValues();

        values.put("title", food.getTitle());
        values.put("fkGroupId", food.getGroupId());

        BloodGroupApplication.getContext().getContentResolver().insert(EatByBloodGroupContract.FoodEntry.CONTENT_URI, values);
    }

    /**
     * Returns null both when no row has this id and when the query throws. For id 7 the selection
     * is _id=? with the argument "7".
     */
    public Food getFood(int id)
    {
        Food food = null;
        Cursor cursor = null;

        try{
            cursor = BloodGroupApplication.getContext().getContentResolver().query(EatByBloodGroupContract.FoodEntry.CONTENT_URI, new String[] {"_id", "title", "fkGroupId"}, "_id=?", new String[]{ String.valueOf(id)}, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Columns are read as strings and parsed in projection order: _id, title,
                // fkGroupId. A non-numeric value throws and ends in the catch below.
                food = new Food(
                        Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1),
                        Integer.parseInt(cursor.getString(2)));
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        finally{
            if (cursor != null) {
                cursor.close();
            }
        }

        return food;
    }

    /**
     * Matches the row by food.getId() alone and returns the number of rows the resolver reports
     * deleted.
     */
    public int deleteFood(Food food)
    {
        return BloodGroupApplication.getContext().getContentResolver().delete(EatByBloodGroupContract.FoodEntry.CONTENT_URI, "_id=?", new String[] {String.valueOf(food.getId())});
    }

    /**
     * Writes title and fkGroupId to the row whose _id is food.getId() and returns the number of
     * rows updated.
     */
    public int updateFood(Food food)
    {
        ContentValues values = new ContentValues();

        values.put("title", food.getTitle());
        values.put("fkGroupId", food.getGroupId());

        return BloodGroupApplication.getContext().getContentResolver().update(EatByBloodGroupContract.FoodEntry.CONTENT_URI, values, "_id=?", new String[] {String.valueOf(food.getId())});
    }
}
