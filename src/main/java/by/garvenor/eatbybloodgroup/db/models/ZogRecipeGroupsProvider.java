/*
 * Serves the zog_groups table as a ContentProvider, and onCreate builds the database helper that
 * query and insert then open. query passes projection, selection, args and sort order straight to
 * the table and registers the cursor on the caller's uri for change notifications. insert raises
 * those notifications. getType picks a MIME type from the uri matcher, and insert adds a row only
 * when its _id is new.
 */
package by.garvenor.eatbybloodgroup.db.models;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;

public class ZogRecipeGroupsProvider extends ContentProvider {
    /**
     * Null until onCreate runs, and query and insert both depend on it.
     */
    private BloodGroupDbHelper dbHelper;

    static final String AUTHORITY = "by.garvenor.eaybybloodgroup.data_provider";
    static final String RG_PATH = "recipeGroups";

    /**
     * Taken from the contract class rather than built from AUTHORITY and RG_PATH. Only the matcher
     * and the MIME types use those two.
     */
    public static final Uri RG_URI = EatByBloodGroupContract.RecipeGroupEntry.CONTENT_URI;

    static final String RG_CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + RG_PATH;

    static final String RG_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd." + AUTHORITY + "." + RG_PATH;

    static final int URI_RG = 1;
    static final int URI_RG_ID = 2;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, RG_PATH, URI_RG);
        // The # segment matches digits only, so recipeGroups/5 gives URI_RG_ID. A uri the matcher
        // rejects yields NO_MATCH.
        uriMatcher.addURI(AUTHORITY, RG_PATH + "/#", URI_RG_ID);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new BloodGroupDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The uri does not narrow the query: recipeGroups/5 returns whatever the selection picks,
        // not row 5.
        Cursor cursor = db.query("zog_groups", projection, selection,
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case URI_RG_ID:
                return RG_CONTENT_ITEM_TYPE;
            default:
                // Any other uri, even one the matcher rejects, gets the directory type.
                return RG_CONTENT_TYPE;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        long rowID = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The helper's database stays open for the provider's lifetime, since cursors returned
        // by query still read from it.
        // Looks up the incoming _id first. The insert runs only when no row has it, so a
        // repeated _id is skipped and null is returned.
        Cursor cursor = db.query("zog_groups", new String [] {"_id"}, "_id=?", new String[]{ values.getAsString("_id")}, null, null, null);

        if ((cursor!=null) && (cursor.getCount()<=0)) {
            rowID = db.insert("zog_groups", null, values);
            getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(uri, rowID), null);
        }

        if (! cursor.isClosed()){
            cursor.close();
        }

        // Besides a skipped duplicate, SQLiteDatabase.insert returning -1 on failure also leaves
        // resultUri null. A new row 12 gives the uri with /12 appended.
        if(rowID != -1){
            resultUri = ContentUris.withAppendedId(uri, rowID);
        }

        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
