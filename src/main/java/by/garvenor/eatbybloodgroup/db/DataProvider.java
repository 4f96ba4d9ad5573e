/*
 * Exposes the app's SQLite tables and the vwFoodStatus view to other components through an Android
 * ContentProvider, routing each request by its content URI. A static UriMatcher turns a URI into a
 * code: one code for a whole table, and another for a single row given as the path segment after
 * the table name. query, insert, update and delete each switch on that code to pick the table name
 * and build the WHERE clause. All four share one writable database handle opened in onCreate,
 * which the platform calls before any of them. Writes call notifyChange, and query results
 * register a notification URI, so cursors that callers hold learn when data changed.
 */
package by.garvenor.eatbybloodgroup.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class DataProvider extends ContentProvider {

    /**
     * Match codes come in pairs: an odd code for a whole table and the next even code for one row
     * of it. getType lists each pair together, while the CRUD methods give a table code and its
     * row code separate cases.
     */
    private static final int PRODUCTS = 101;
    private static final int PRODUCTS_ID = 102;
    private static final int GROUP_FOODS = 103;
    private static final int GROUP_FOODS_ID = 104;
    private static final int FOOD_BLOOD_LINK = 105;
    private static final int FOOD_BLOOD_LINK_ID = 106;
    private static final int VIEW_FOODS = 107;
    private static final int VIEW_FOODS_ID = 108;
    private static final int USERS = 109;
    private static final int USERS_ID = 110;
    private static final int ZOG_RECIPES = 111;
    private static final int ZOG_RECIPES_ID = 112;
    private static final int GROUP_ZOG_RECIPES = 113;
    private static final int GROUP_ZOG_RECIPES_ID = 114;
    private static final int RECIPES = 115;
    private static final int RECIPES_ID = 116;
    private static final int GROUP_RECIPES = 117;
    private static final int GROUP_RECIPES_ID = 118;

    /**
     * Only used in onCreate to open _db, but kept for the provider's lifetime.
     */
    private BloodGroupDbHelper _dbHelper;
    /**
     * Single writable handle shared by query, insert, update and delete; no method here closes it,
     * so it stays open as long as the provider lives.
     */
    private SQLiteDatabase _db;

    /**
     * Built once when the class loads, so every instance of this provider uses the same route
     * table.
     */
    private static final UriMatcher _uriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher(){
        // NO_MATCH is the code for the root URI. A URI that fits none of the patterns below also
        // yields NO_MATCH (-1), which getType rejects and the other methods pass over without a
        // matching case.
        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Every pattern uses the contract's authority, so a URI under any other authority never
        // matches.
        final String myAuthority = EatByBloodGroupContract.AUTHORITY;

        uriMatcher.addURI(myAuthority, "products", PRODUCTS);
        // The '*' wildcard matches any text in one segment, numeric or not, so 'products/abc'
        // still gives PRODUCTS_ID. query and delete then read that segment with
        // ContentUris.parseId, which throws NumberFormatException on such text, while update uses
        // the text as given.
        uriMatcher.addURI(myAuthority, "products" + "/*", PRODUCTS_ID);
        uriMatcher.addURI(myAuthority, "groupFoods", GROUP_FOODS);
        uriMatcher.addURI(myAuthority, "groupFoods" + "/*", GROUP_FOODS_ID);
        uriMatcher.addURI(myAuthority, "foodBloodLinks", FOOD_BLOOD_LINK);
        uriMatcher.addURI(myAuthority, "foodBloodLinks" + "/*", FOOD_BLOOD_LINK_ID);
        // The view paths are handled only by getType and query. insert, update and delete have no
        // case for them, so an insert returns null and an update or delete reports 0 rows.
        uriMatcher.addURI(myAuthority, "vwFoodStatus", VIEW_FOODS);
        uriMatcher.addURI(myAuthority, "vwFoodStatus" + "/*", VIEW_FOODS_ID);
        uriMatcher.addURI(myAuthority, "users", USERS);
        uriMatcher.addURI(myAuthority, "users" + "/*", USERS_ID);
        uriMatcher.addURI(myAuthority, "zog_recipes", ZOG_RECIPES);
        uriMatcher.addURI(myAuthority, "zog_recipes" + "/*", ZOG_RECIPES_ID);
        uriMatcher.addURI(myAuthority, "zog_groups", GROUP_ZOG_RECIPES);
        uriMatcher.addURI(myAuthority, "zog_groups" + "/*", GROUP_ZOG_RECIPES_ID);
        // Recipes and recipe groups can be queried, updated and deleted, but insert has no case
        // for these paths and returns null for them.
        uriMatcher.addURI(myAuthority, "recipes", RECIPES);
        uriMatcher.addURI(myAuthority, "recipes" + "/*", RECIPES_ID);
        uriMatcher.addURI(myAuthority, "recipeGroups", GROUP_RECIPES);
        uriMatcher.addURI(myAuthority, "recipeGroups" + "/*", GROUP_RECIPES_ID);

        return uriMatcher;
    }

    @Override
    public boolean onCreate() {
        // Creating the helper does not open the database by itself; the next call does.
        _dbHelper = new BloodGroupDbHelper(getContext());
        // Opening the database here, once, means whatever work the helper does on open happens
        // before the first request, and later operations reuse the handle.
        _db = _dbHelper.getWritableDatabase();

        // Returning true tells the platform the provider loaded; if opening the database fails
        // above, the exception is thrown instead of a false return.
        return true;
    }

    /**
     * Maps each matched URI to a MIME type built from the dir or item base type, a fixed vendor
     * prefix and the table's path name.
     */
    @Override
    public String getType(Uri uri) {
        String contentType;
        String myContentName = "vnd.by.garvenor.eaybybloodgroup.data_provider.";
        // Table and item URIs report the same type name, the table's path as the suffix, with the
        // item base type for an item URI. For example, "users/3" gives
        // "vnd.android.cursor.item/vnd.by.garvenor.eaybybloodgroup.data_provider.users".
        switch (_uriMatcher.match(uri)){
            case PRODUCTS:
            case PRODUCTS_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "products";
                break;
            case GROUP_FOODS:
            case GROUP_FOODS_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "groupFoods";
                break;
            case FOOD_BLOOD_LINK:
            case FOOD_BLOOD_LINK_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "foodBloodLinks";
                break;
            case VIEW_FOODS:
            case VIEW_FOODS_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "vwFoodStatus";
                break;
            case USERS:
            case USERS_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "users";
                break;
            case ZOG_RECIPES:
            case ZOG_RECIPES_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "zog_recipes";
                break;
            case GROUP_ZOG_RECIPES:
            case GROUP_ZOG_RECIPES_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "zog_groups";
                break;
            case RECIPES:
            case RECIPES_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "recipes";
                break;
            case GROUP_RECIPES:
            case GROUP_RECIPES_ID:
                contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + myContentName + "recipeGroups";
                break;
            // Only NO_MATCH reaches here, because every code defined above has a case in this
            // switch.
            default:
                throw new UnsupportedOperationException("Unknown uri: "+ uri);
        }
        // Item URIs are told apart by path length rather than by match code. A table URI such as
        // 'users' has one segment, while an item URI such as 'users/3' has two; for item URIs the
        // dir base type prefix is swapped for the item one.
        return uri.getPathSegments().size() > 1
                ? contentType.replace(ContentResolver.CURSOR_DIR_BASE_TYPE, ContentResolver.CURSOR_ITEM_BASE_TYPE) : contentType;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays null for a URI that matches no case, such as the root or an unknown path, so the
        // caller gets null rather than an exception.
        Cursor retCursor = null;

        switch (_uriMatcher.match(uri)){
            case PRODUCTS:
                retCursor = _db.query("products",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                // A cursor's notification URI also observes its descendants, so the notifyChange
                // on 'products/<id>' sent by insert reaches a cursor registered here on
                // 'products'.
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case PRODUCTS_ID:
                // ContentUris.parseId reads the last path segment as a long; for 'products/12' it
                // gives 12.
                long _idP = ContentUris.parseId(uri);
                // The row condition replaces the caller's selection, and no sort order is passed.
                // For item URIs only projection and selectionArgs come from the caller.
                retCursor = _db.query("products",
                    projection,
                    "_id" + " = " + _idP,
                    selectionArgs,
                    null,
                    null,
                    null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case GROUP_FOODS:
                // For this table and the other table-wide branches below, except products, any
                // exception during the query is printed and swallowed, which leaves retCursor
                // null. The products branch and every item branch let exceptions reach the caller.
                try {
                    retCursor = _db.query("groupFoods",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case GROUP_FOODS_ID:
                // Same item pattern as products: the _id comes from the last segment, and the
                // caller's selection and sort order are not used.
                long _idG = ContentUris.parseId(uri);
                retCursor = _db.query("groupFoods",
                        projection,
                        "_id" + " = " + _idG,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case FOOD_BLOOD_LINK:
                try {
                    retCursor = _db.query("foodBloodLinks",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case FOOD_BLOOD_LINK_ID:
                long _idL = ContentUris.parseId(uri);
                retCursor = _db.query("foodBloodLinks",
                        projection,
                        "_id" + " = " + _idL,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case VIEW_FOODS:
                try {
                    retCursor = _db.query("vwFoodStatus",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case VIEW_FOODS_ID:
                long _idV = ContentUris.parseId(uri);
                // The view is read like a table here; the item case filters it on its _id column.
                retCursor = _db.query("vwFoodStatus",
                        projection,
                        "_id" + " = " + _idV,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case USERS:
                try {
                    retCursor = _db.query("users",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case USERS_ID:
                long _idU = ContentUris.parseId(uri);
                retCursor = _db.query("users",
                        projection,
                        "_id" + " = " + _idU,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case ZOG_RECIPES:
                try {
                    retCursor = _db.query("zog_recipes",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case ZOG_RECIPES_ID:
                long _idZ = ContentUris.parseId(uri);
                retCursor = _db.query("zog_recipes",
                        projection,
                        "_id" + " = " + _idZ,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case GROUP_ZOG_RECIPES:
                try {
                    retCursor = _db.query("zog_groups",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case GROUP_ZOG_RECIPES_ID:
                long _idGZ = ContentUris.parseId(uri);
                retCursor = _db.query("zog_groups",
                        projection,
                        "_id" + " = " + _idGZ,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case RECIPES:
                try {
                    retCursor = _db.query("recipes",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case RECIPES_ID:
                long _idR = ContentUris.parseId(uri);
                retCursor = _db.query("recipes",
                        projection,
                        "_id" + " = " + _idR,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case GROUP_RECIPES:
                try {
                    retCursor = _db.query("recipeGroups",
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                    retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case GROUP_RECIPES_ID:
                long _idGR = ContentUris.parseId(uri);
                retCursor = _db.query("recipeGroups",
                        projection,
                        "_id" + " = " + _idGR,
                        selectionArgs,
                        null,
                        null,
                        null);
                retCursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
        }
        // Null here means the URI matched no case, or a query threw inside one of the guarded
        // table-wide branches.
        return retCursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // returnUri will hold the new row's URI.
        Uri returnUri = null;
        // _id starts at -1, the value SQLiteDatabase.insert returns on failure, so any path that
        // never sets it ends in null at the final return.
        long _id = -1;

        // Only table URIs for six tables are accepted here. Item URIs, vwFoodStatus, recipes and
        // recipeGroups match no case and end with null.
        switch (_uriMatcher.match(uri)){
            // Returns straight away, so this branch and the three after it check for -1 themselves:
            // a failed insert returns null and notifies nothing.
            case PRODUCTS:
                _id = _db.insert("products",
                        null,
                        values);
                if (_id == -1) return null;
                // The new row's URI is the contract's content URI with the row id appended; for
                // example, id 7 gives '<CONTENT_URI>/7'. Observers are notified on that URI.
                returnUri = ContentUris.withAppendedId(EatByBloodGroupContract.FoodEntry.CONTENT_URI, _id);
                getContext().getContentResolver().notifyChange(returnUri, null);
                return returnUri;
            case GROUP_FOODS:
                _id = _db.insert("groupFoods",
                        null,
                        values);
                if (_id == -1) return null;
                returnUri = ContentUris.withAppendedId(EatByBloodGroupContract.GroupEntry.CONTENT_URI, _id);
                getContext().getContentResolver().notifyChange(returnUri, null);
                return returnUri;
            case FOOD_BLOOD_LINK:
                _id = _db.insert("foodBloodLinks",
                        null,
                        values);
                if (_id == -1) return null;
                returnUri = ContentUris.withAppendedId(EatByBloodGroupContract.FoodBloodLinkEntry.CONTENT_URI, _id);
                getContext().getContentResolver().notifyChange(returnUri, null);
                return returnUri;
            case USERS:
                _id = _db.insert("users",
                        null,
                        values);
                if (_id == -1) return null;
                returnUri = ContentUris.withAppendedId(EatByBloodGroupContract.UserEntry.CONTENT_URI, _id);
                getContext().getContentResolver().notifyChange(returnUri, null);
                return returnUri;
            case ZOG_RECIPES:
                // insert only when no row with this _id exists yet
                Cursor c = _db.query("zog_recipes",
                        new String[]{"_id"},
                        "_id"+"=?",
                        new String[]{values.getAsString("_id")},
                        null,
                        null,
                        null);
                if(c != null){
                    // A count of zero means no row yet carries the _id supplied in values, and
                    // only then is the insert attempted.
                    if(c.getCount() <= 0 ){
                        _id = _db.insert("zog_recipes",
                                null,
                                values);
                        // The returned URI is built from the id that insert reports, appended to
                        // the contract's zog recipe URI, and it is announced right away.
                        returnUri = ContentUris.withAppendedId(EatByBloodGroupContract.ZogRecipeEntry.CONTENT_URI, _id);
                        getContext().getContentResolver().notifyChange(returnUri, null);
                    }else {
                        // A duplicate _id is not treated as an error: the existing row is left
                        // unchanged, the method returns null, and no change is notified.
                        _id = -1;
                    }
                }
                // The lookup cursor is closed before leaving the branch so it does not keep
                // holding database resources; the insert itself uses no cursor.
                if(!c.isClosed()){
                    c.close();
                }
                break;
            case GROUP_ZOG_RECIPES:
                // insert only when no row with this _id exists yet
                Cursor cursor = _db.query("zog_groups",
                        new String[]{"_id"},
                        "_id"+"=?",
                        new String[]{values.getAsString("_id")},
                        null,
                        null,
                        null);
                if(cursor != null){
                    // Same duplicate check as for zog_recipes, here against zog_groups: an _id
                    // already present yields null and no insert.
                    if(cursor.getCount() <= 0 ){
                        _id = _db.insert("zog_groups",
                                null,
                                values);
                        returnUri = ContentUris.withAppendedId(EatByBloodGroupContract.ZogGroupEntry.CONTENT_URI, _id);
                        getContext().getContentResolver().notifyChange(returnUri, null);
                    }else {
                        _id = -1;
                    }
                }
                if(!cursor.isClosed()){
                    cursor.close();
                }
                break;
        }
        // Reached only by the zog_recipes and zog_groups branches and by URIs with no case,
        // because the earlier branches return directly.
        return (_id != -1) ? returnUri : null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Stays 0 for URIs with no case here, such as vwFoodStatus or any unknown path.
        int rowsAffected=0;
        switch(_uriMatcher.match(uri)){
            case PRODUCTS:
                // Table URIs pass the caller's selection and arguments straight through; a null
                // selection updates every row of the table.
                rowsAffected = _db.update("products", values, selection, selectionArgs);
                break;
            case PRODUCTS_ID:
                // Here the row id is the second path segment taken as text, not parsed as a
                // number, and it goes directly into the WHERE clause.
                String _idP = uri.getPathSegments().get(1);
                rowsAffected = _db.update("products",
                        values,
                        "_id"+"="+_idP+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case GROUP_FOODS:
                rowsAffected = _db.update("groupFoods", values, selection, selectionArgs);
                break;
            case GROUP_FOODS_ID:
                String _idG = uri.getPathSegments().get(1);
                rowsAffected = _db.update("groupFoods",
                        values,
                        "_id"+"="+_idG+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case FOOD_BLOOD_LINK:
                rowsAffected = _db.update("foodBloodLinks", values, selection, selectionArgs);
                break;
            case FOOD_BLOOD_LINK_ID:
                String _idL = uri.getPathSegments().get(1);
                rowsAffected = _db.update("foodBloodLinks",
                        values,
                        "_id"+"="+_idL+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case USERS:
                rowsAffected = _db.update("users", values, selection, selectionArgs);
                break;
            case USERS_ID:
                String _idU = uri.getPathSegments().get(1);
                // The id condition is joined by AND to any caller selection, which is wrapped in
                // parentheses. For example, 'users/5' with selection 'name=?' gives '_id=5 AND
                // (name=?)', and selectionArgs still bind the '?'.
                rowsAffected = _db.update("users",
                        values,
                        "_id"+"="+_idU+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case ZOG_RECIPES:
                rowsAffected = _db.update("zog_recipes", values, selection, selectionArgs);
                break;
            case ZOG_RECIPES_ID:
                String _idZ = uri.getPathSegments().get(1);
                rowsAffected = _db.update("zog_recipes",
                        values,
                        "_id" +"="+_idZ+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case GROUP_ZOG_RECIPES:
                rowsAffected = _db.update("zog_groups", values, selection, selectionArgs);
                break;
            case GROUP_ZOG_RECIPES_ID:
                String _idGz = uri.getPathSegments().get(1);
                rowsAffected = _db.update("zog_groups",
                        values,
                        "_id" +"="+_idGz+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case RECIPES:
                rowsAffected = _db.update("recipes", values, selection, selectionArgs);
                break;
            case RECIPES_ID:
                String _idRs = uri.getPathSegments().get(1);
                rowsAffected = _db.update("recipes",
                        values,
                        "_id" +"="+_idRs+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;
            case GROUP_RECIPES:
                rowsAffected = _db.update("recipeGroups", values, selection, selectionArgs);
                break;
            case GROUP_RECIPES_ID:
                String _idGr = uri.getPathSegments().get(1);
                rowsAffected = _db.update("recipeGroups",
                        values,
                        "_id" +"="+_idGr+(!TextUtils.isEmpty(selection)?" AND ("+ selection +")":""),
                        selectionArgs);
                break;

        }
        // Runs after the switch whether or not a case matched or any row changed. It notifies the
        // URI exactly as given, so cursors registered on a table URI also hear about updates made
        // through an item URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsAffected;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays 0 for URIs with no case, such as vwFoodStatus, and then nothing is notified,
        // unlike in update.
        int rowsDeleted = 0;

        switch (_uriMatcher.match(uri)){
            case PRODUCTS:
                // A null selection deletes every row of the table.
                rowsDeleted = _db.delete("products", selection, selectionArgs);
                // Each branch sends its own notification, even when no row matched the condition.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case PRODUCTS_ID:
                // Unlike update, the id is parsed with parseId here, so a non-numeric segment
                // fails before the delete runs.
                long _idPR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("products",
                        "_id"+"="+_idPR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case GROUP_FOODS:
                rowsDeleted = _db.delete("groupFoods", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case GROUP_FOODS_ID:
                long _idGR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("groupFoods",
                        "_id"+"="+_idGR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case FOOD_BLOOD_LINK:
                rowsDeleted = _db.delete("foodBloodLinks", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case FOOD_BLOOD_LINK_ID:
                long _idLR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("foodBloodLinks",
                        "_id"+"="+_idLR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case USERS:
                rowsDeleted = _db.delete("users", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case USERS_ID:
                long _idUR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("users",
                        "_id"+"="+_idUR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case ZOG_RECIPES:
                rowsDeleted = _db.delete("zog_recipes", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case ZOG_RECIPES_ID:
                long _idZR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("zog_recipes",
                        "_id"+"="+_idZR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case GROUP_ZOG_RECIPES:
                rowsDeleted = _db.delete("zog_groups", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case GROUP_ZOG_RECIPES_ID:
                long _idGZR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("zog_groups",
                        "_id"+"="+_idGZR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case RECIPES:
                rowsDeleted = _db.delete("recipes", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case RECIPES_ID:
                long _idRR = ContentUris.parseId(uri);
                // For 'recipes/9' with a null or empty selection the clause is just '_id=9',
                // because TextUtils.isEmpty treats null and the empty string alike.
                rowsDeleted = _db.delete("recipes",
                        "_id"+"="+_idRR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case GROUP_RECIPES:
                rowsDeleted = _db.delete("recipeGroups", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case GROUP_RECIPES_ID:
                long _idGRR = ContentUris.parseId(uri);
                rowsDeleted = _db.delete("recipeGroups",
                        "_id"+"="+_idGRR+(
                                !TextUtils.isEmpty(selection)?
                                        " AND ("+selection+")":
                                        ""),
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
        }
        // The count comes only from the branch that matched; it is 0 when no case matched or no
        // row fit the condition.
        return rowsDeleted;
    }
}
