/*
 * Wraps the user table behind a content provider: User objects become ContentValues with "name"
 * and "fkBloodId" columns for insert and update, and query cursors are mapped back into User
 * objects. Single-row reads, deletes and updates address a row by appending the user id to the
 * user content URI. Blood group ids 1 to 4 are also turned into display strings from a resource
 * array. Insert and the query methods catch and log exceptions and fall back to a default result,
 * while delete and update let exceptions reach the caller.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import by.garvenor.eatbybloodgroup.BloodGroupApplication;
import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.db.models.User;

import java.util.ArrayList;

public class UserRepository {

    private static final String TAG = "UserRepository";

    /**
     * The user's id is not put into the values; only name and blood group are written.
     */
    public static void addUser(User user){
        try{
            ContentValues values = new ContentValues();
            values.put("name", user.getName());
            values.put("fkBloodId", user.getBloodGroup());
            BloodGroupApplication.getContext().getContentResolver().insert(EatByBloodGroupContract.UserEntry.CONTENT_URI, values);
        } catch (Exception ex){
            // A failed insert is only logged, so the caller gets no signal that the row was not
            // stored.
            TrackerHelper.Log(TAG, "ERROR: " + ex.getMessage());
        }
    }

    /**
     * Ids 1 to 4 pick elements 0 to 3 of the blood_ids array, so id 3 returns resources[2]; any
     * other id, including 0 or a negative value, returns an empty string without reading
     * resources.
     */
    public static String getPrettyBloodGroup(int id){
        String out = "";
        switch (id){
            case 1:{
                String[] resources = BloodGroupApplication.getContext().getResources().getStringArray(R.array.blood_ids);
                out = resources[0];
                break;
            }
            case 2:{
                String[] resources = BloodGroupApplication.getContext().getResources().getStringArray(R.array.blood_ids);
                out = resources[1];
                break;
            }
            case 3:{
                String[] resources = BloodGroupApplication.getContext().getResources().getStringArray(R.array.blood_ids);
                out = resources[2];
                break;
            }
            case 4:{
                String[] resources = BloodGroupApplication.getContext().getResources().getStringArray(R.array.blood_ids);
                out = resources[3];
                break;
            }
        }
        return out;
    }

    /**
     * Queries every row with no projection, selection or sort order, so rows come back in whatever
     * order the provider returns.
     */
    public static ArrayList<User> getAllUsers(){
        ArrayList<User> out = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = BloodGroupApplication.getContext().getContentResolver().query(EatByBloodGroupContract.UserEntry.CONTENT_URI, null, null, null, null);
            // An empty or missing cursor leaves the list empty; the method never returns null.
            if (cursor != null && cursor.getCount() > 0){
                while (cursor.moveToNext()){
                    User user = new User();
                    // Columns are found by name on each row, so the provider must expose "_id",
                    // "name" and "fkBloodId".
                    user.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    user.setName(cursor.getString(cursor.getColumnIndex("name")));
                    user.setBloodGroup(cursor.getInt(cursor.getColumnIndex("fkBloodId")));

                    out.add(user);
                }
            }
        } catch (Exception ex){
            TrackerHelper.Log("UserRepository", "ERROR: " + ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return  out;
    }

    /**
     * Returns null when no row matches the id or when the query throws; if several rows came back,
     * only the first is read.
     */
    public static User getUser(int Id){
        User out = null;
        Uri uri = ContentUris.withAppendedId(EatByBloodGroupContract.UserEntry.CONTENT_URI, Id);
        Cursor cursor = null;

        try{
            cursor = BloodGroupApplication.getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                out = new User();
                out.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                out.setName(cursor.getString(cursor.getColumnIndex("name")));
                out.setBloodGroup(cursor.getInt(cursor.getColumnIndex("fkBloodId")));
            }
        }catch (Exception ex){
            TrackerHelper.Log("UserRepository", "ERROR: " + ex.getMessage());
        }finally {
            if (cursor != null)
                cursor.close();
        }

        return out;
    }

    /**
     * Returns the number of rows the resolver reports as deleted; any exception propagates to the
     * caller.
     */
    public static int deleteUser(int Id){
        Uri uri = ContentUris.withAppendedId(EatByBloodGroupContract.UserEntry.CONTENT_URI, Id);
        return BloodGroupApplication.getContext().getContentResolver().delete(uri, null, null);
    }

    /**
     * The row is chosen by the user's id, and its name and blood group are overwritten with the
     * object's values.
     */
    public static int updateUser(User user){
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("fkBloodId", user.getBloodGroup());

        Uri uri = ContentUris.withAppendedId(EatByBloodGroupContract.UserEntry.CONTENT_URI, user.getId());
        return BloodGroupApplication.getContext().getContentResolver().update(uri, values, null, null);
    }

    /**
     * Returns true only when the query yields at least one row; a null cursor or a caught
     * exception both give false.
     */
    public static boolean isUsersExist(){
        boolean out = false;
        Cursor cursor = null;

        try {
            cursor = BloodGroupApplication.getContext().getContentResolver().query(EatByBloodGroupContract.UserEntry.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0)
                out = true;
        } catch (Exception ex){
            TrackerHelper.Log(TAG, "ERROR: " + ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return  out;
    }

}
