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

/**
 * Content provider over the zog_recipes table. Query and insert behave as in
 * ZogRecipeGroupsProvider, and update passes the selection straight through.
 */
public class ZogRecipesProvider extends ContentProvider {
    private BloodGroupDbHelper dbHelper;

    static final String AUTHORITY = "by.garvenor.eaybybloodgroup.data_provider";
    static final String ZR_PATH = "zog_recipes";

    /**
     * ZR_URI comes from the contract, not from AUTHORITY and ZR_PATH. The matcher's paths must
     * match it for getType to see an item URI.
     */
    public static final Uri ZR_URI = EatByBloodGroupContract.ZogRecipeEntry.CONTENT_URI;

    static final String ZR_CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + ZR_PATH;

    static final String ZR_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd." + AUTHORITY + "." + ZR_PATH;

    static final int URI_ZR = 1;
    static final int URI_ZR_ID = 2;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, ZR_PATH, URI_ZR);
        uriMatcher.addURI(AUTHORITY, ZR_PATH + "/#", URI_ZR_ID);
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
        // The uri does not filter rows. An id in its path is ignored, and selection alone decides.
        Cursor cursor = db.query("zog_recipes", projection, selection,
                selectionArgs, null, null, sortOrder);
        // Lets the notifyChange in insert reach cursors returned here.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case URI_ZR_ID:
                return ZR_CONTENT_ITEM_TYPE;
            default:
                return ZR_CONTENT_TYPE;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        long rowID = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The helper's database stays open for the provider's lifetime, since cursors returned
        // by query still read from it.
        // Looks up the incoming _id first. An _id already present is skipped and null is
        // returned.
        Cursor cursor = db.query("zog_recipes", new String [] {"_id"}, "_id=?", new String[]{ values.getAsString("_id")}, null, null, null);

        if ((cursor!=null) && (cursor.getCount()<=0)) {
            rowID = db.insert("zog_recipes", null, values);
            getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(uri, rowID), null);
        }

        if (! cursor.isClosed()){
            cursor.close();
        }

        // rowID stays -1 when the _id existed or db.insert failed, and then the result is null.
        if(rowID != -1){
            resultUri = ContentUris.withAppendedId(uri, rowID);
        }

        return resultUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The helper's database stays open for the provider's lifetime, since cursors returned
        // by query still read from it.
        // Uses selection and its args as given, and the uri is not consulted. A null selection
        // updates every row. The return value is the number of rows changed.
        count = db.update("zog_recipes", values, selection, selectionArgs);

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
