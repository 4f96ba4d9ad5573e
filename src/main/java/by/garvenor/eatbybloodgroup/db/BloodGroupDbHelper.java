/*
 * Builds and queries a local SQLite store of food groups, foods with a status per blood id,
 * recipes with blood-group restrictions, recommendation texts, and a second recipe set that
 * carries read flags. onCreate creates the tables and views, then fillData seeds them from
 * hard-coded arrays, the raw products resource and RecipesJsonParser. onUpgrade from version 6 or
 * lower drops and rebuilds that same set while leaving the user table in place. Read methods
 * either copy rows into arrays or models and close the database, or hand back a live Cursor that
 * the caller must close. Most Zog recipe access goes through a ContentResolver at
 * ZogRecipesProvider.ZR_URI using mContext, while getZogGroupCounters queries the table directly;
 * the db field is set only by open() and released by close().
 */
package by.garvenor.eatbybloodgroup.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.models.FoodLink;
import by.garvenor.eatbybloodgroup.db.models.JsonRecipe;
import by.garvenor.eatbybloodgroup.db.models.JsonRecipeRestriction;
import by.garvenor.eatbybloodgroup.db.models.Recipe;
import by.garvenor.eatbybloodgroup.db.models.ZogGroupCounter;
import by.garvenor.eatbybloodgroup.db.models.ZogRecipesProvider;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;
import by.garvenor.eatbybloodgroup.parsers.RecipesJsonParser;
import by.garvenor.eatbybloodgroup.rest.ZogRecipesREST;
import by.garvenor.eatbybloodgroup.rest.model.ZogRecipe;
import by.garvenor.eatbybloodgroup.rest.model.ZogRecipeMediaREST;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Управление БД
 */
public class BloodGroupDbHelper extends SQLiteOpenHelper {

	/**
	 * Type fragments carry their own leading and trailing spaces so they can be placed straight
	 * after a column name. SQLite has no BYTE or date type, and by its affinity rules such
	 * declared names get NUMERIC affinity. Values like 0, 1 and 2 are therefore stored as
	 * integers, while date text that is not numeric stays text.
	 */
	private final static String INT_TYPE = " INT ";
	private final static String TEXT_TYPE = " TEXT ";
	private final static String REAL_TYPE = " REAL ";
	private final static String BYTE_TYPE = " BYTE ";
	private final static String COMMA_SEP = ",";

	/**
	 * Recipe rows keep the ids given by the parsed JSON, because INTEGER PRIMARY KEY makes _ID the
	 * rowid and accepts explicit values. RECIPE_GROUP is joined against the recipe-group _ID
	 * values, and CREATED is read back with getLong and turned into a Date in getRecipe.
	 */
	private final static String SQL_CREATE_RECIPES_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.RecipeEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.RecipeEntry._ID + " INTEGER PRIMARY KEY "
			+ COMMA_SEP + EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_HEADLINE + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TEXT + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_RECIPE_GROUP + INT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_CREATED + " date " + " )";

	/**
	 * Zog recipe rows also take explicit ids (rec.Id). UNREAD is written as 1 by fillZogRecipes
	 * and set to 0 by setZogRecipeRead. PUB holds the pubDate string as received and is only
	 * compared through DATETIME(), so the counts depend on that text being in a form SQLite can
	 * parse.
	 */
	private final static String SQL_CREATE_ZOGRECIPES_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.ZogRecipeEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.ZogRecipeEntry._ID + " INTEGER PRIMARY KEY "
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TITLE + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_HEADLINE + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TEXT + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_URL + TEXT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_RECIPE_GROUP + INT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_UNREAD + BYTE_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PROTEIN + REAL_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_FAT + REAL_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_CARBON + REAL_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_KCAL + REAL_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PUB + " date " + " )";

	/**
	 * Zog group ids are the RecipeTypeId values of the parsed recipes; fillZogRecipes inserts a
	 * group only when no row with that id exists yet.
	 */
	private final static String SQL_CREATE_ZOG_GROUP_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.ZogGroupEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.ZogGroupEntry._ID + " INTEGER PRIMARY KEY "
			+ COMMA_SEP + EatByBloodGroupContract.ZogGroupEntry.COLUMN_NAME_TITLE + TEXT_TYPE
			+ " )";

	/**
	 * Here _ID is a plain INTEGER column, not a primary key, so the ids written by fillRecipes are
	 * neither checked for uniqueness nor used as the rowid. getCursorRecipesGroups matches them
	 * against the recipes' RECIPE_GROUP.
	 */
	private final static String SQL_CREATE_GROUP_RECIPES = "CREATE TABLE "
			+ EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.RecipeGroupEntry._ID + " INTEGER "
			+ COMMA_SEP + EatByBloodGroupContract.RecipeGroupEntry.COLUMN_NAME_VISIBLE + BYTE_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.RecipeGroupEntry.COLUMN_NAME_TITLE + TEXT_TYPE
			+" )";

	/**
	 * Food groups take _ID from the orderby array in fillProducts and ORDER from the array
	 * position, and getCursorFoodGroups sorts by ORDER.
	 */
	private final static String SQL_CREATE_GROUP_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.GroupEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.GroupEntry._ID + " INTEGER PRIMARY KEY " + COMMA_SEP
			+ EatByBloodGroupContract.GroupEntry.COLUMN_NAME_ORDER + BYTE_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.GroupEntry.COLUMN_NAME_TITLE_EN + TEXT_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.GroupEntry.COLUMN_NAME_TITLE + TEXT_TYPE
			+" )";

	/**
	 * Foods get AUTOINCREMENT ids, which fillProducts reads back from insert to build their link
	 * rows; GROUP_ID holds the first field of each products line.
	 */
	private final static String SQL_CREATE_FOOD_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.FoodEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.FoodEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT " + COMMA_SEP
			+ EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN + TEXT_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.FoodEntry.COLUMN_NAME_GROUP_ID + INT_TYPE
			+" )";


	/**
	 * One row per food per blood id (1 to 4), with STATUS 0, 1 or 2 as mapped by getBloodStatus;
	 * FOOD_ID refers to the food's _ID.
	 */
	private final static String SQL_CREATE_FOOD_LINK_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.FoodBloodLinkEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.FoodBloodLinkEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
			+ COMMA_SEP + EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_FOOD_ID
			+ INT_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_BLOOD_ID + INT_TYPE
			+ COMMA_SEP + EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_STATUS
			+ BYTE_TYPE +" )";
	
	/**
	 * The inner join yields one row per food and blood id, carrying the food's titles and group
	 * plus that link's status. Both getCursorBloodFood overloads can therefore filter on blood,
	 * status and group without a join of their own. A food with no link rows does not appear in
	 * the view.
	 */
	private final static String SQL_CREATE_VIEW_FOOD_STATUS =  "CREATE VIEW " +  
	 EatByBloodGroupContract.ViewFoodStatusEntry.VIEW_NAME + 
	 		" AS SELECT " +
	 		"f." + EatByBloodGroupContract.FoodEntry._ID+
	 		",f." + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE+
	 		",f." + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN+
	 		",f." + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_GROUP_ID+
	 		",fb." + EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_BLOOD_ID+
	 		",fb." + EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_STATUS +
	 		" FROM " +  EatByBloodGroupContract.FoodEntry.TABLE_NAME + " AS f" +
	 		" INNER JOIN " +  EatByBloodGroupContract.FoodBloodLinkEntry.TABLE_NAME +" AS fb" +
	 		" ON (f." + EatByBloodGroupContract.FoodEntry._ID +
	 		" = fb." + EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_FOOD_ID +
	 		" )";

	/**
	 * TITLE is declared INT because it stores an R.string resource id instead of text;
	 * fillRecommendations writes group ids 1 to 5.
	 */
	private final static String SQL_CREATE_RECOMMEND_GROUP =  "CREATE TABLE "+
			EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME + " (" + 
			EatByBloodGroupContract.RecommendGroupsEntry._ID	+ " INTEGER PRIMARY KEY" 
			+ COMMA_SEP+ EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE +INT_TYPE +
			" )";
	
	/**
	 * RECOMMEND_ID holds an R.string id. BLOOD_ID takes the values 1 to 4 written by
	 * fillRecommendations.
	 */
	private final static String SQL_CREATE_RECOMMEND_BLOOD_GROUP =  "CREATE TABLE "+
			EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME + " ("+
			EatByBloodGroupContract.RecommendBloodGroupsEntry._ID	+ " INTEGER PRIMARY KEY"+
			" AUTOINCREMENT"+COMMA_SEP + EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID
			+ INT_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID + INT_TYPE
			 + COMMA_SEP
			+ EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID + BYTE_TYPE +
			" )";
	
	/**
	 * Joins each recommendation group with its per-blood rows on RECOMMEND_GRP_ID, giving one row
	 * per group and blood id.
	 */
	private final static String SQL_CREATE_VIEW_RECOMMEND_GROUPS =  "CREATE VIEW " +  
	 EatByBloodGroupContract.ViewRecommendGroupsEntry.VIEW_NAME + 
	 		" AS SELECT " +
	 		"f." + EatByBloodGroupContract.RecommendGroupsEntry._ID+
	 		",f." + EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE+
	 		",fb." + EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
	 		" FROM " +  EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME + " AS f" +
	 		" INNER JOIN " +  EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME +" AS fb" +
	 		" ON (f." + EatByBloodGroupContract.RecommendGroupsEntry._ID +
	 		" = fb." + EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID +
	 		" )";

	/**
	 * RECIPE refers to RecipeEntry._ID and GROUP holds the blood id that the recipe queries
	 * compare against. Those queries treat STATUS 1 or 0 as allowed and leave out rows with any
	 * other value.
	 */
	private final static String SQL_CREATE_RECIPE_RESTRICTIONS = "CREATE TABLE "
			+ EatByBloodGroupContract.RecipeRestrictionsEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.RecipeRestrictionsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT " + COMMA_SEP
			+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_RECIPE + INT_TYPE +COMMA_SEP
			+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_GROUP + BYTE_TYPE +COMMA_SEP
			+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_STATUS + BYTE_TYPE +
			" )";


	/**
	 * Users keep a name and a blood id; this table is outside the removable set, so the upgrade
	 * path keeps its rows.
	 */
	private final static String SQL_CREATE_USER_ENTRIES = "CREATE TABLE "
			+ EatByBloodGroupContract.UserEntry.TABLE_NAME + " ("
			+ EatByBloodGroupContract.UserEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT " + COMMA_SEP
			+ EatByBloodGroupContract.UserEntry.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP
			+ EatByBloodGroupContract.UserEntry.COLUMN_NAME_BLOOD_ID + INT_TYPE
			+" )";

	
	/**
	 * The drops use IF EXISTS, so running them on a database that lacks some of these objects does
	 * not raise. Views use DROP VIEW, because DROP TABLE does not remove a view.
	 */
	private final static String SQL_DELETE_FOOD_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.FoodEntry.TABLE_NAME;

	private final static String SQL_DELETE_LINK_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.FoodBloodLinkEntry.TABLE_NAME;
	
	private final static String SQL_DELETE_VIEW_FOOD_STATUS = "DROP VIEW IF EXISTS "
			+ EatByBloodGroupContract.ViewFoodStatusEntry.VIEW_NAME;
	
	private final static String SQL_DELETE_VIEW_RECOMMEND_GROUPS ="DROP VIEW IF EXISTS "
			+ EatByBloodGroupContract.ViewRecommendGroupsEntry.VIEW_NAME;

	private final static String SQL_DELETE_GROUP_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.GroupEntry.TABLE_NAME;

	private final static String SQL_DELETE_GROUP_RECIPES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME;

	private final static String SQL_DELETE_RECIPE_RESTRICTIONS = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.RecipeRestrictionsEntry.TABLE_NAME;

	private final static String SQL_DELETE_RECIPES_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.RecipeEntry.TABLE_NAME;

	private final static String SQL_DELETE_RECOMMEND_BLOOD_GROUP_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME;
	private final static String SQL_DELETE_RECOMMEND_GROUPS_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME;

	private final static String SQL_DELETE_ZOGRECIPES_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.ZogRecipeEntry.TABLE_NAME;
	private final static String SQL_DELETE_ZOGGROUP_ENTRIES = "DROP TABLE IF EXISTS "
			+ EatByBloodGroupContract.ZogGroupEntry.TABLE_NAME;

	/**
	 * onUpgrade rebuilds only when oldVersion is 6 or lower, so a device already at 7 keeps its
	 * data. A schema or seed change behind a higher version also needs a matching branch there.
	 */
	public final static int DATABASE_VERSION = 7;
	public final static String DATABASE_NAME = "BloodGroup.db";

    /**
     * Supplies the raw products resource, the ContentResolver used for Zog recipes, and the
     * context passed to RecipesJsonParser and MenuHelpers.
     */
    private Context mContext;
    /**
     * Set only by open(); close() closes this instance and no other connection.
     */
    private SQLiteDatabase db;

	public BloodGroupDbHelper (Context context) {
		// A null cursor factory gives the default cursors; the version constant decides whether
		// onCreate, onUpgrade or onDowngrade runs on first access.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext=context;

	}
	/**
	 * Runs one DDL statement and, instead of throwing, logs any failure with the statement text
	 * under DB_INIT. One bad CREATE or DROP therefore does not stop the rest of the sequence. A
	 * table whose CREATE failed is simply missing, and the fill methods, which call execSQL or
	 * insert directly, fail later on it.
	 */
	private void executeSql(SQLiteDatabase db, String sql) {
		try {
			db.execSQL(sql);
		} catch (Exception ex) {
			Log.e("DB_INIT", sql, ex);
		}
	}

	/**
	 * Таблицы, которые пересоздаюся при каждом обновлении
	 * На всякий пожарный они и удаляются, потом их можно спокойно пересоздавать
	 * @param db
     */
	private void createRemovableTables(SQLiteDatabase db){
		// Base tables come before the views that join them: VIEW_FOOD_STATUS after the food and
		// link tables, and VIEW_RECOMMEND_GROUPS after both recommendation tables.
		executeSql(db, SQL_CREATE_GROUP_RECIPES);
		executeSql(db, SQL_CREATE_RECIPES_ENTRIES);
		executeSql(db, SQL_CREATE_ZOGRECIPES_ENTRIES);
		executeSql(db, SQL_CREATE_ZOG_GROUP_ENTRIES);
		executeSql(db, SQL_CREATE_RECIPE_RESTRICTIONS);
		executeSql(db, SQL_CREATE_FOOD_ENTRIES);
		executeSql(db, SQL_CREATE_GROUP_ENTRIES);
		executeSql(db, SQL_CREATE_FOOD_LINK_ENTRIES);
		executeSql(db, SQL_CREATE_VIEW_FOOD_STATUS);
		executeSql(db, SQL_CREATE_RECOMMEND_BLOOD_GROUP);
		executeSql(db, SQL_CREATE_RECOMMEND_GROUP);
		executeSql(db, SQL_CREATE_VIEW_RECOMMEND_GROUPS);
	}
	private void deleteRemovableTables(SQLiteDatabase db){
		// Each drop is logged separately, so a missing table or view does not keep the later drops
		// from running; the user table is not in this list.
		executeSql(db, SQL_DELETE_FOOD_ENTRIES);
		executeSql(db, SQL_DELETE_GROUP_ENTRIES);
		executeSql(db, SQL_DELETE_LINK_ENTRIES);
		executeSql(db, SQL_DELETE_VIEW_FOOD_STATUS);
		executeSql(db, SQL_DELETE_GROUP_RECIPES);
		executeSql(db, SQL_DELETE_RECIPE_RESTRICTIONS);
		executeSql(db, SQL_DELETE_RECIPES_ENTRIES);
		executeSql(db, SQL_DELETE_ZOGRECIPES_ENTRIES);
		executeSql(db, SQL_DELETE_ZOGGROUP_ENTRIES);
		executeSql(db, SQL_DELETE_RECOMMEND_BLOOD_GROUP_ENTRIES);
		executeSql(db, SQL_DELETE_RECOMMEND_GROUPS_ENTRIES);
		executeSql(db, SQL_DELETE_VIEW_RECOMMEND_GROUPS);
	}
	private void createUnremovableTables(SQLiteDatabase db){
		// Kept out of createRemovableTables so that the upgrade path, which drops and recreates
		// only the removable set, never wipes user rows.
		executeSql(db, SQL_CREATE_USER_ENTRIES);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// On a fresh install the schema is built first because fillData inserts into every
		// removable table; the user table gets no seed rows.
		TrackerHelper.Log("DBVER", "onCreate");
		createRemovableTables(db);
		createUnremovableTables(db);
		fillData(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: upgrading from 5 to 7 drops the twelve removable objects, recreates them and
		// reseeds them, then tries CREATE for the user table. When that table already exists, the
		// CREATE fails and executeSql only logs it. For an oldVersion of 7 or more nothing runs.
		TrackerHelper.Log("DBVER", oldVersion + " < " + newVersion);
		if (oldVersion<=6) {
			System.out.println("oldVersion<=6 update to 7");
			deleteRemovableTables(db);
			createRemovableTables(db);
			fillData(db);
			executeSql(db, SQL_CREATE_USER_ENTRIES);
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Routes downgrades through onUpgrade instead of the SQLiteOpenHelper default, which
		// throws. Because oldVersion is then above newVersion, the rebuild condition is false, so
		// a downgrade to 7 leaves the schema and data as they are.
		onUpgrade(db, oldVersion, newVersion);
	}

	/**
	 * Maps one products status field to the stored STATUS byte after trimming, which also strips a
	 * stray carriage return at line end. "1" gives 1, "0" gives 0, and "-" or any other text gives
	 * 2. Example: " 0 " becomes 0 and "x" becomes 2.
	 */
	private byte getBloodStatus(String text) {
		// "-","1","0"
		text = text.trim();
		switch (text) {
		case "-":
			return 0x2;
		case "1":
			return 0x1;
		case "0":
			return 0x0;
		}
		return 0x2;
	}

	private void fillData(SQLiteDatabase db) {
		// Seeds in a fixed order: recipe groups and recipes, food groups and foods,
		// recommendations, then Zog recipes. An exception from the first three propagates out of
		// onCreate or onUpgrade, while fillZogRecipes catches failures one recipe at a time.
		fillRecipes(db);
		fillProducts(db);
		fillRecommendations(db);
		fillZogRecipes(db);
	}
	public FoodLink[] getLinksByFoodId(int foodId){
		// Returns every link row of a food, which is one per blood id for foods seeded by
		// fillProducts. The FoodLink gets id, blood id, food id and status in the order of the
		// fields array. The columns are read as strings and parsed, so a NULL in any of them makes
		// the parse throw. An unknown food id yields an empty array.
		List<FoodLink> linkList = new ArrayList<>();

		SQLiteDatabase db  = this.getReadableDatabase();
		String[] fields={
				EatByBloodGroupContract.FoodBloodLinkEntry._ID,
				EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_BLOOD_ID,
				EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_FOOD_ID,
				EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_STATUS
		};
		try {
			Cursor cursor = db.query(
					EatByBloodGroupContract.FoodBloodLinkEntry.TABLE_NAME,
					fields,
					EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_FOOD_ID + "=?",
					new String[]{String.valueOf(foodId)},
					null,
					null,
					null
			);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					linkList.add(new FoodLink(
							Integer.parseInt(cursor.getString(0)),
							Integer.parseInt(cursor.getString(1)),
							Integer.parseInt(cursor.getString(2)),
							Byte.parseByte(cursor.getString(3))
					));
				}
				cursor.close();
			}
		} finally {
			// The database is closed once the rows are copied, so the returned array does not
			// depend on an open connection.
			db.close();
		}
		return linkList.toArray(new FoodLink[0]);
	}
	/**
	 * Returns the R.string ids stored for one recommendation group and blood id.
	 * fillRecommendations writes one row for each of groups 1 to 5 with blood ids 1 to 4. For
	 * example, (2, 3) gives a one-element array holding R.string.recommend_group_2_B, and a pair
	 * outside those ranges gives an empty array.
	 */
	public int[] getRecomendRes(int fkRecommendGroupId, byte fkBloodId) {
        ArrayList<Integer> resIds = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			String[] fields={
					EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID
			};
			Cursor cursor = db.query(
					EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME,
					fields,
					EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID + "=? AND "
							+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID + "=?",
					new String[] { String.valueOf(fkRecommendGroupId),String.valueOf(fkBloodId) },
					null,
					null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {

					// Column 0 is the only projected column, RECOMMEND_ID, read directly as an
					// int.
					resIds.add(cursor.getInt(0));
				}
				cursor.close();
			}
		} finally {
			db.close();
		}
		return buildIntArray(resIds);
	}
	/**
	 * Copies the boxed list into a primitive array of the same length, in list order; a null
	 * element would throw when unboxed.
	 */
	private int[] buildIntArray(List<Integer> integers) {
		int[] ints = new int[integers.size()];
		int i = 0;
		for (int n : integers) {
			ints[i++] = n;
		}
		return ints;
	}

	/**
	 * Selects every column and row of the named table. The Cursor stays tied to the database,
	 * which is left open, so the caller must close the Cursor.
	 */
	public Cursor getAllCursor(String tableName) {
		SQLiteDatabase db  = this.getReadableDatabase();
		return db.query(tableName, null, null, null, null, null, null);
	}
	/**
	 * Loads one recipe by id, closing the cursor and the database in finally. When no row matches,
	 * the cursor stays before the first row and the getString calls throw, so callers must pass an
	 * existing id. CREATED is read as a long and turned into a Date counted in milliseconds.
	 */
	public Recipe getRecipe(int recipeId){
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
		try{
			String[] fields={
					EatByBloodGroupContract.RecipeEntry._ID,
					EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE,
					EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_HEADLINE,
					EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TEXT,
					EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_RECIPE_GROUP,
					EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_CREATED
			};
		    cursor = db.query(EatByBloodGroupContract.RecipeEntry.TABLE_NAME,
					fields,
					EatByBloodGroupContract.RecipeEntry._ID+"=?",
					new String[]{String.valueOf(recipeId)},
					null,
					null,
					null);
		    if (cursor!=null) {
		        cursor.moveToFirst();
            }
			return new Recipe(Integer.parseInt(cursor.getString(0)),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getString(3),
					Integer.parseInt(cursor.getString(4)),
					new Date(cursor.getLong(5)));
		} finally {
            if (cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
			db.close();
		}
	}
	public Cursor getCursorBloodFood(int bloodId,byte status) {
		// Foods for one blood id with one status (0, 1 or 2 as set by getBloodStatus), taken from
		// the food-status view and sorted by the column getTitleColumnName returns. The caller
		// must close the live Cursor.
		String sql = "SELECT "
                + EatByBloodGroupContract.FoodEntry._ID
                + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE
                + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN
                + " FROM "
                + EatByBloodGroupContract.ViewFoodStatusEntry.VIEW_NAME
                + " WHERE  "
                + EatByBloodGroupContract.ViewFoodStatusEntry.COLUMN_NAME_BLOOD_ID
                + " = ? AND "
                + EatByBloodGroupContract.ViewFoodStatusEntry.COLUMN_NAME_STATUS
                + " = ?"
                + " ORDER BY "
                + EatByBloodGroupContract.ViewFoodStatusEntry.getTitleColumnName();
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery(sql, new String[] { String.valueOf(bloodId),String.valueOf(status) });
	}
	public Cursor getCursorRecipesGroups(int bloodId) {
		// Lists recipe groups that contain at least one recipe whose restriction for the given
		// blood id has status 1 or 0, sorted by group title. Example: if a group's only recipe has
		// status 2 for blood id 3, that group is left out for 3 but may appear for other blood
		// ids. The correlated EXISTS also keeps each group once, however many of its recipes
		// match.
		String sql = "SELECT "
                + EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME + "." + EatByBloodGroupContract.RecipeGroupEntry._ID
                + ","
                + EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME + "." + EatByBloodGroupContract.RecipeGroupEntry.COLUMN_NAME_TITLE
                + " FROM " +EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME
				+" WHERE EXISTS " +
				"(SELECT "+EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_RECIPE_GROUP+
				" FROM "+EatByBloodGroupContract.RecipeEntry.TABLE_NAME+
				"  INNER JOIN "+ EatByBloodGroupContract.RecipeRestrictionsEntry.TABLE_NAME+
				" ON " + EatByBloodGroupContract.RecipeEntry.TABLE_NAME + "." + EatByBloodGroupContract.RecipeEntry._ID +" =  " +
				EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_RECIPE +
				" WHERE  " +  EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_RECIPE_GROUP+" =  "+
				EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME +"."+EatByBloodGroupContract.RecipeGroupEntry._ID +
				" AND "+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_GROUP +" = ?"
				+" AND "+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_STATUS +" IN (1,0)"
				+ " )"
                + " ORDER BY "
                + EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME + "." + EatByBloodGroupContract.RecipeGroupEntry.COLUMN_NAME_TITLE;
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery(sql, new String[] { String.valueOf(bloodId) });
	}
    /**
     * Получить кол-во непрочтенных рецептов
     * @param sDate - строка с датой
     * @return - кол-во
     */
    public int getZogCountUnreadRecipes(String sDate){
        ContentResolver resolver = mContext.getContentResolver();
        int read = 0;
        // Counts, through the content provider, unread Zog recipes whose PUB is strictly after
        // sDate. sDate is placed inside the quoted DATETIME call, so it must be text that SQLite's
        // DATETIME accepts. DATETIME returns NULL for text it cannot parse, and such rows never
        // satisfy the comparison.
        String where = " DATETIME("+EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PUB+") > DATETIME('"+sDate
                +"') AND "+ EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_UNREAD +" = 1 ";

        // The projection is a single COUNT expression, so the cursor has one row and column 0 is
        // the count; read stays 0 if no row comes back.
        Cursor cursor = resolver.query(ZogRecipesProvider.ZR_URI,
                new String[]{"COUNT(" +EatByBloodGroupContract.ZogRecipeEntry._ID+")"}
                ,where,
                null,
                null);
        try {
            if (cursor.moveToFirst()) {
                read = cursor.getInt(0);
            }
        } finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return read;
    }
    /**
     * Ids of recipes allowed (restriction status 1 or 0) for a blood id, in recipe-title order.
     * The join yields one id per matching restriction row, so a recipe with two such rows for the
     * same blood id appears twice. With no match, the empty array from the start is returned.
     */
    public int[] getGbRecipesId(int bloodId){
        int[] ids=new int[]{};
        String sql= " SELECT "+
                "r."+EatByBloodGroupContract.RecipeEntry._ID +
                " FROM "+
                EatByBloodGroupContract.RecipeEntry.TABLE_NAME +" as r" +
                " INNER JOIN "+ EatByBloodGroupContract.RecipeRestrictionsEntry.TABLE_NAME +" as rr" +
                " ON r."+ EatByBloodGroupContract.RecipeEntry._ID + " = rr."+EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_RECIPE+
                " WHERE "+
                "rr."+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_GROUP+" = ?"+
                " AND rr."+ EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_STATUS+" IN (1, 0)" +
                " ORDER BY "+
                " r."+EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(bloodId)});
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getCount()>0) {
                    ids = new int[cursor.getCount()];
                }
                int cnt=0;
                // The array was sized from getCount, so the do-while fills exactly that many
                // slots, starting from the first row.
                do {
                    ids[cnt++] = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
            db.close();
        }
        return ids;
    }
    /**
     * Ids of all Zog recipes in the order the provider returns them, since no selection or sort
     * order is given; an empty result keeps the zero-length array.
     */
    public int[] getZogReipesId(){
        int[] ids=new int[]{};
        Cursor cursor= mContext.getContentResolver().query(
                ZogRecipesProvider.ZR_URI,
                new String[]{
                        EatByBloodGroupContract.ZogRecipeEntry._ID
                },
                null,
                null,
                null
        );
        try{

            int cnt=0;
            if (cursor.getCount()>0){
                ids = new int[cursor.getCount()];
            }
            // The cursor starts before the first row, so moveToNext visits every row and cnt never
            // passes getCount.
            while (cursor.moveToNext()){
                ids[cnt++]=cursor.getInt(0);
            }
        }finally{

            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return ids;
    }
    /**
     * Reads one Zog recipe through the provider. The indexes follow the projection order, not the
     * model's field order: TEXT is column 8 and the four nutrition values are columns 3 to 6. When
     * no row matches, the freshly made ZogRecipe with default fields is returned instead of null.
     */
    public ZogRecipe getZogRecipe(int recipeId){
        ZogRecipe zr= new ZogRecipe();
        Cursor cursor=mContext.getContentResolver().query(
                ZogRecipesProvider.ZR_URI,
                new String[]{
                        EatByBloodGroupContract.ZogRecipeEntry._ID,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TITLE,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_HEADLINE,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_CARBON,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_FAT,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PROTEIN,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_KCAL,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_URL,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TEXT,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_UNREAD
                },
                EatByBloodGroupContract.ZogRecipeEntry._ID+" = ? ",
                new String[]{
                        String.valueOf(recipeId)
                },
                null
        );
        try{

            if (cursor.moveToFirst()) {
                zr = new ZogRecipe();
                zr.Id = cursor.getInt(0);
                zr.Title = cursor.getString(1);
                zr.Headline = cursor.getString(2);
                zr.Text = cursor.getString(8);
                zr.carbon = cursor.getDouble(3);
                zr.fat = cursor.getDouble(4);
                zr.protein = cursor.getDouble(5);
                zr.kcal = cursor.getDouble(6);
                // The single media entry is rebuilt from the title and the stored URL, which is
                // the only media data the table keeps. The URL may be NULL when the source recipe
                // had no media.
                zr.Media= new ZogRecipeMediaREST[]{
                        new ZogRecipeMediaREST(cursor.getString(1),cursor.getString(7))
                };
                // UNREAD is 1 until setZogRecipeRead sets it to 0.
                zr.unread=cursor.getShort(9);
            }
        }finally{

            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return zr;
    }
    public void setZogRecipeRead(int recipeId){
        // Clears the UNREAD flag of one recipe through the provider, which removes it from the
        // counts of getZogCountUnreadRecipes and getZogGroupCounters; an unknown id updates no
        // rows.
        ContentValues cv = new ContentValues();
        cv.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_UNREAD,0);
        mContext.getContentResolver().update(
                ZogRecipesProvider.ZR_URI,
                cv,
                EatByBloodGroupContract.ZogRecipeEntry._ID+" = ?",
                new String[]{
                        String.valueOf(recipeId)
                }
        );
    }
    /**
     * Counts unread Zog recipes published after sDate for each recipe group, querying the table
     * directly with sDate bound as a parameter. Groups with no such recipe produce no counter, and
     * an empty result gives an empty list. Example: three unread recipes after sDate, two in group
     * 5 and one in group 8, give counters (5, 2) and (8, 1).
     */
    public List<ZogGroupCounter> getZogGroupCounters(String sDate){
        List<ZogGroupCounter> counters=new ArrayList<>();
        String sql = "SELECT "+ EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_RECIPE_GROUP+
                ", COUNT("+EatByBloodGroupContract.RecipeEntry._ID+") "+
                " FROM "+ EatByBloodGroupContract.ZogRecipeEntry.TABLE_NAME+" WHERE "+
                " DATETIME("+EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PUB+") > DATETIME(?) AND "
                + EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_UNREAD +" = 1 "+
                " GROUP BY "+ EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_RECIPE_GROUP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(sDate)});
        try{
            if (cursor.moveToFirst()){
               do{
                   ZogGroupCounter gc = new ZogGroupCounter();
                   gc.Id=cursor.getInt(0);
                   gc.Count=cursor.getInt(1);
                   if (cursor.getColumnCount()>2) {
                       gc.Data = cursor.getString(2);
                   }
                   counters.add(gc);
               }while(cursor.moveToNext());
           }
        }finally{
            if (!cursor.isClosed()){
               cursor.close();
            }
            db.close();
        }
        return counters;
    }
	/**
	 * Recipes of one recipe group that are allowed (status 1 or 0) for a blood id, returned as id,
	 * title and headline and sorted by title. The first placeholder takes the recipe group and the
	 * second the blood id. The caller closes the Cursor.
	 */
	public Cursor getCursorRecipesByType(int recipeGroup,int bloodId){
        String sql = " SELECT "+
                "r."+EatByBloodGroupContract.RecipeEntry._ID +","+
                        "r."+EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE+","+
                        "r."+EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_HEADLINE+
                " FROM "+
                EatByBloodGroupContract.RecipeEntry.TABLE_NAME +" as r"+" INNER JOIN "+
                EatByBloodGroupContract.RecipeRestrictionsEntry.TABLE_NAME +" as rr "+
                "ON r."+EatByBloodGroupContract.RecipeEntry._ID +
                " = rr." +EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_RECIPE +" "+
                "WHERE r."+EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_RECIPE_GROUP+"= ? "+
                "AND (rr."+EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_GROUP +" = ?) "+
                "AND (rr."+EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_STATUS+" IN (1, 0)) "+
                "ORDER BY  r."+EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE;
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql,new String[]{
                String.valueOf(recipeGroup),
                String.valueOf(bloodId)
        });
        return cursor;
    }
	/**
	 * Same as the two-argument overload, narrowed to one food group; the bind order is group,
	 * blood id, status, matching the placeholders.
	 */
	public Cursor getCursorBloodFood(int group,int blood, byte status) {

        String sql = "SELECT "
                + EatByBloodGroupContract.ViewFoodStatusEntry._ID
                + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE
                + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN
                + " FROM "
                + EatByBloodGroupContract.ViewFoodStatusEntry.VIEW_NAME
                + " WHERE "
                + EatByBloodGroupContract.ViewFoodStatusEntry.COLUMN_NAME_GROUP_ID
                + " = ? AND "
                + EatByBloodGroupContract.ViewFoodStatusEntry.COLUMN_NAME_BLOOD_ID
                + " = ? AND "
                + EatByBloodGroupContract.ViewFoodStatusEntry.COLUMN_NAME_STATUS
                + " = ?"
                + " ORDER BY "
                + EatByBloodGroupContract.ViewFoodStatusEntry.getTitleColumnName();
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery(sql, new String[] { String.valueOf(group),
                String.valueOf(blood),
                String.valueOf(status) });
	}

	/**
	 * Food groups in ORDER sequence, which fillProducts sets from the title array position. For
	 * example, the group with _ID 4 (first title) comes first and the one with _ID 9 (last title)
	 * comes last.
	 */
	public Cursor getCursorFoodGroups() {
		String sql = "SELECT " + EatByBloodGroupContract.GroupEntry._ID + ","
                + EatByBloodGroupContract.GroupEntry.COLUMN_NAME_TITLE
                + ","
                + EatByBloodGroupContract.GroupEntry.COLUMN_NAME_TITLE_EN
                + " FROM " + EatByBloodGroupContract.GroupEntry.TABLE_NAME
                + " ORDER BY " + EatByBloodGroupContract.GroupEntry.COLUMN_NAME_ORDER;
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery(sql, null);
	}

	/**
	 * Prefix match: LIKE folds the case of ASCII letters only, so the input is written as titles are,
	 * first letter upper-cased and the rest lower-cased, and "%" is appended: "мОЛ" becomes "Мол%". A
	 * "%" or "_" typed by the user also acts as a wildcard.
	 */
	public Cursor getSuggestions(String search) {
		// Unlike getFoodsSearch, this query has no ORDER BY, so matches come back in whatever
		// order SQLite scans them, and the group id is not returned.
		String sql = "SELECT " + EatByBloodGroupContract.FoodEntry._ID + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE
                + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN
                + " FROM " + EatByBloodGroupContract.FoodEntry.TABLE_NAME
                + " WHERE  "
                + EatByBloodGroupContract.FoodEntry.getTitleColumnName()
                + " LIKE ? " + " COLLATE NOCASE";

		return this.getReadableDatabase().rawQuery(sql,
				new String[] { prefixPattern(search) });
	}

	/**
	 * Same prefix match as getSuggestions, but it also returns the food group id and sorts by the
	 * matched title column; the caller closes the Cursor.
	 */
	public Cursor getFoodsSearch(String search) {
		String sql = "SELECT " + EatByBloodGroupContract.FoodEntry._ID + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_GROUP_ID + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE
                + ","
                + EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN
                + " FROM " + EatByBloodGroupContract.FoodEntry.TABLE_NAME
                + " WHERE  "
                + EatByBloodGroupContract.FoodEntry.getTitleColumnName()
                + " LIKE ? " + " COLLATE NOCASE"
                + " ORDER BY "
                + EatByBloodGroupContract.FoodEntry.getTitleColumnName();

		return this.getReadableDatabase().rawQuery(sql,
				new String[] { prefixPattern(search) });
	}

	/**
	 * Empty input becomes "%" and so matches every title; otherwise, for example, "cheese" becomes
	 * "Cheese%". The case changes use the default locale, and null input throws.
	 */
	private static String prefixPattern(String search) {
		return search.isEmpty() ? "%" : search.substring(0, 1).toUpperCase() + search.substring(1).toLowerCase() + "%";
	}

	/**
	 * Opens or reuses the writable database and keeps it in db so that close() can release it.
	 */
	public SQLiteDatabase open() {
		db = this.getWritableDatabase();
		return db;
	}

	@Override
	public void close() {
		if (db != null && db.isOpen())
			db.close();
	}

	private void fillProducts(SQLiteDatabase db) {

        // titles, titles_en and orderby are parallel arrays of 14 entries. Entry i becomes the
        // group with _ID orderby[i] and ORDER i+1, and the trailing comments give those ids.
        String[] titles = {"Злаки, крупы и макароны", //4
				"Масла и жиры", //13
				"Молочные продукты", //14
				"Морские продукты и рыба", //2
				"Мясо и домашняя птица", //1
				"Овощи и грибы", //7
				"Орехи и семена", //6
				"Плоды бобовых растений", //3
				"Прочие напитки", //10
				"Пряности и специи", //12
				"Травяные чаи (настои)", //11
				"Фрукты и ягоды", //8
				"Хлеб и сдоба", //5
				"C\u043e\u043a\u0438"}; //9
		String[] titles_en = { "Grains, cereals and pasta", "Oils and fats",
				"Dairy products", "Seafood and fish",
				"Meat and poultry", "Vegetables and mushrooms", "Nuts and seeds",
				"Legume", "Other drinks", "Herbs and spices",
				"Herbal teas (infusions)",  "Fruits and berries",
				"Bread and pastries", "Juices"
		};
        // These values, not the array positions, are the food group _ID values. Each must be
        // unique because _ID is the primary key there, and execSQL throws on a duplicate, which
        // stops seeding.
        int[] orderby= {4,13,14,2,1,7,6
                ,3,10,12,11,8,5,9};
		int i = 0;
        for(String title:titles){
            TrackerHelper.Log("fillData",title);
            db.execSQL("INSERT INTO " +
                            EatByBloodGroupContract.GroupEntry.TABLE_NAME +
                            "(" +
                            EatByBloodGroupContract.GroupEntry._ID +
                            ","+ EatByBloodGroupContract.GroupEntry.COLUMN_NAME_ORDER+
                            ","+ EatByBloodGroupContract.GroupEntry.COLUMN_NAME_TITLE+
                            ","+ EatByBloodGroupContract.GroupEntry.COLUMN_NAME_TITLE_EN+") VALUES (?,?,?,?);",
                    new Object[]{orderby[i],(i+1), title, titles_en[i]});
            i++;
		}
        String products=null;
        try {
            // Reads the whole raw products resource at once, taking available() as its size and
            // decoding with the platform default charset. If opening or reading fails, the error
            // is only logged and products stays null, so the split below then throws.
            InputStream is = mContext.getResources().openRawResource(R.raw.products);
            byte[] bDat;
            bDat = new byte[is.available()];
            is.read(bDat);
            products = new String(bDat);
            is.close();
        }catch (Exception ex){
            ex.printStackTrace();
            Log.e("ADD_SQL",ex.getMessage());
        }
        // Lines are split on the system line separator, which is "\n" on Android. A leftover "\r"
        // ends up in the last field and is removed by the trim in getBloodStatus.
        String[] linesStr = products.split(System.getProperty("line.separator"));
        String[] fields;
        TrackerHelper.Log("PR","LEN: "+linesStr.length);
		for (int g = 0; g < linesStr.length; g++) {

			// Expected line layout: group id; title; English title; then the statuses for blood
			// ids 1, 2, 3 and 4. Example: "7;A;B;1;0;-;1" inserts a food in group 7 with link
			// statuses 1, 0, 2 and 1.
			fields = linesStr[g].split(";");
			if (fields == null)
				continue;
			// Lines with fewer than seven fields, such as blank lines, are skipped. String.split
			// drops trailing empty strings, so a line whose last status is empty is skipped too.
			if (fields.length < 7)
				continue;

			ContentValues cv = new ContentValues();
			cv.put(EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE, fields[1]);
			cv.put(EatByBloodGroupContract.FoodEntry.COLUMN_NAME_TITLE_EN,
					fields[2]);
			// GROUP_ID is given as text; the column's INT affinity stores numeric text as an
			// integer, so it compares equal to the integer group ids.
			cv.put(EatByBloodGroupContract.FoodEntry.COLUMN_NAME_GROUP_ID,
					fields[0]);
			// The generated food id becomes the FOOD_ID of the four link rows below.
			long fkFoodId = db.insert(
					EatByBloodGroupContract.FoodEntry.TABLE_NAME, null, cv);
			// Blood id s+1 takes its status from field s+3, so blood id 1 reads fields[3] and
			// blood id 4 reads fields[6].
			for (byte s = 0; s < 4; s++) { // по группам
				cv = new ContentValues();
				cv.put(
						EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_BLOOD_ID,
						(s + 1));
				cv.put(
						EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_FOOD_ID,
						fkFoodId);
				byte statusId = 0;
				switch (s) { // по группам
				case 0:
					statusId = getBloodStatus(fields[3]);
					break;
				case 1:
					statusId = getBloodStatus(fields[4]);
					break;
				case 2:
					statusId = getBloodStatus(fields[5]);
					break;
				case 3:
					statusId = getBloodStatus(fields[6]);
					break;
				}
				cv.put(
						EatByBloodGroupContract.FoodBloodLinkEntry.COLUMN_NAME_STATUS,
						statusId);
				// SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so
				// seeding continues past a rejected row.
				db.insert(
						EatByBloodGroupContract.FoodBloodLinkEntry.TABLE_NAME,
						null, cv);
			}
			
		}
	}

	private void fillRecipes(SQLiteDatabase db) {
		int i = 0;
		// ids and titles are parallel arrays of 15 entries: entry i is stored as group ids[i] with
		// VISIBLE 1, so the first title gets id 6 and the last gets id 9. The group queries find
		// only recipes whose RecipeTypeId equals one of these ids.
		int[] ids = new int[] { 6, 11, 12, 15, 4, 1, 14, 7, 5, 13, 2, 10, 8, 3,
				9};
		// Бобовые и зерновые продукты,Бутерброды и блюда из яиц,Десерты,Легкие
		// закуски и
		// лакомства,Макаронные изделия,Мясо и птица,Напитки,Овощи,Пицца,Приправы,соусы,чатни
		// и релиши,Рыба и морепродукты,Салаты,Супы и рагу,"Тофу и темпе",Хлеб,булочки и
		// кексы

		String[] titles = { "Бобовые и зерновые продукты",
				"Бутерброды и блюда из яиц", "Десерты",
				"Легкие закуски и лакомства", "Макаронные изделия",
				"Мясо и птица", "Напитки", "Овощи", "Пицца",
				"Приправы, соусы, чатни и релиши", "Рыба и морепродукты",
				"Салаты", "Супы и рагу", "Тофу и темпе",
				"Хлеб, булочки и кексы" };
		for (String title : titles) {
			db.execSQL("INSERT INTO "
					+ EatByBloodGroupContract.RecipeGroupEntry.TABLE_NAME
					+ "(" + EatByBloodGroupContract.RecipeGroupEntry._ID + ","
					+ EatByBloodGroupContract.RecipeGroupEntry.COLUMN_NAME_VISIBLE + ","
					+ EatByBloodGroupContract.RecipeGroupEntry.COLUMN_NAME_TITLE + ") VALUES (?,?,?);",
					new Object[] { ids[i], 1, title });
			i++;
		}
        // Each recipe keeps its JSON Id as _ID; execSQL throws on a duplicate id, which aborts the
        // seeding.
        List<JsonRecipe> recipes = RecipesJsonParser.parseRecipes(mContext);

			for (JsonRecipe recipe : recipes) {
				db.execSQL("INSERT INTO "
						+ EatByBloodGroupContract.RecipeEntry.TABLE_NAME + "("
                        + EatByBloodGroupContract.RecipeEntry._ID + ","
						+ EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE + ","
						+ EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_HEADLINE + ","
						+ EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TEXT + ","
						+ EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_RECIPE_GROUP + ","
						+ EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_CREATED
						+ ") VALUES (?,?,?,?,?,?);", new Object[] {
                        recipe.Id,
						recipe.Title, recipe.Headline, recipe.Text,
						recipe.RecipeTypeId, recipe.Created });
				// Each restriction row takes its recipe id from restriction.RecipeId, not from the
				// enclosing recipe, so every restriction in the JSON must carry the id it belongs
				// to. Restriction rows get AUTOINCREMENT ids of their own.
				for (JsonRecipeRestriction restriction : recipe.Restrictions) {
					db.execSQL("INSERT INTO "
							+ EatByBloodGroupContract.RecipeRestrictionsEntry.TABLE_NAME
							+ "(" + EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_RECIPE
							+ "," + EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_GROUP
							+ "," + EatByBloodGroupContract.RecipeRestrictionsEntry.COLUMN_NAME_STATUS
							+ ") VALUES " + "(?,?,?);", new Object[] {
                            restriction.RecipeId,
							restriction.Group, restriction.Status });
				}
			}
	}

    private void fillZogRecipes(SQLiteDatabase db){

        // Seeds the Zog recipe and group tables from parseZogRecipes and records the newest
        // publication date in MenuHelpers. Each recipe is handled in its own try block. A date
        // that fails to parse, or any other exception, is logged and that recipe is skipped while
        // the rest continue.
        List<ZogRecipe> recipes = RecipesJsonParser.parseZogRecipes(mContext);
        // дата, на которой можно гарантированно убедиться в возможности изменения даты
        // ну мало ли на самом деле там дата документации пришла, месяцы перепутаны будут...
        Calendar calendar = Calendar.getInstance();
        // set() changes only the date fields, so the baseline keeps the current time of day.
        // calendar is not changed afterwards, so calendar.getTime() below returns this same
        // instant.
        calendar.set(2000,10,10);
        Date firstDate = calendar.getTime();
        for (ZogRecipe rec:recipes){
            try{
                Date pub = ZogRecipesREST.parseDate(rec.pubDate);
                // firstDate ends as the latest pubDate seen, or stays at the baseline if no parsed
                // date is later.
                firstDate = (pub.compareTo(firstDate) > 0) ? pub : firstDate;
                Cursor cursor = db.query(EatByBloodGroupContract.ZogGroupEntry.TABLE_NAME, new String[]{EatByBloodGroupContract.ZogGroupEntry._ID},
                        EatByBloodGroupContract.ZogGroupEntry._ID+"=?",
                        new String[]{String.valueOf(rec.RecipeTypeId)},
                        null,
                        null, null);
                // A group row is added the first time its RecipeTypeId is seen. Later recipes of
                // that group find it and insert nothing, so the title kept is the one from the
                // first recipe of the group.
                if (cursor != null && cursor.getCount() <= 0) {
                    ContentValues zgrec = new ContentValues();
                    zgrec.put(EatByBloodGroupContract.ZogGroupEntry._ID, rec.RecipeTypeId);
                    zgrec.put(EatByBloodGroupContract.ZogGroupEntry.COLUMN_NAME_TITLE, rec.RecipeGroup);
                    db.insert(EatByBloodGroupContract.ZogGroupEntry.TABLE_NAME, null, zgrec);
                }
                cursor.close();
                ContentValues zrec = new ContentValues();
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry._ID, rec.Id);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TITLE, rec.Title);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_HEADLINE, rec.Headline);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TEXT, rec.Text);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_RECIPE_GROUP, rec.RecipeTypeId);
                // Only the first media entry's URL is stored, or NULL when the recipe has none.
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_URL,rec.Media.length==0 ? null: rec.Media[0].Url);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_UNREAD,1);
                // PUB keeps the raw pubDate string, not the parsed Date, so the DATETIME
                // comparisons in the count queries work on this text.
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PUB,rec.pubDate);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_CARBON, rec.carbon);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_FAT,rec.fat);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PROTEIN,rec.protein);
                zrec.put(EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_KCAL,rec.kcal);
                // A duplicate rec.Id makes insert return -1 without an exception, so the first
                // recipe with a given id is kept.
                db.insert(EatByBloodGroupContract.ZogRecipeEntry.TABLE_NAME, null, zrec);
            }catch (Exception ex){
                TrackerHelper.Log("ERROR",ex.getMessage());
            }
            // Runs after every recipe, so the stored values follow the running maximum and end at
            // the newest parsed date. The last-update value is set one second after the
            // previous-update value. If no date is later than the baseline, MenuHelpers is not
            // touched.
            if (firstDate.compareTo(calendar.getTime())>0) {

                MenuHelpers.setPrevUpdate(mContext, firstDate);
                MenuHelpers.setLastUpdate(mContext,MenuHelpers.addSecondsToDate(1,firstDate));
            }
        }
    }

    private void fillRecommendations(SQLiteDatabase db){
        // Seeds five recommendation groups (ids 1 to 5, titles as R.string ids), then twenty rows
        // that attach one text per group and blood id. The resource-name suffix maps to a blood
        // id: _0 to 1, _A to 2, _B to 3 and _AB to 4. getRecomendRes reads the texts back by group
        // and blood id.
        db.execSQL("INSERT INTO "+ EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME+"(" +
        		""+EatByBloodGroupContract.RecommendGroupsEntry._ID+","+EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE+
        		") VALUES(?,?);",
                new Object[]{1,
        				R.string.recommend_group_1
        		});
        db.execSQL("INSERT INTO "+ EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME+"(" +
        		""+EatByBloodGroupContract.RecommendGroupsEntry._ID+","+EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE+
        		") VALUES(?,?);",
                new Object[]{2,
        				R.string.recommend_group_2
        		});
        db.execSQL("INSERT INTO "+ EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME+"(" +
        		""+EatByBloodGroupContract.RecommendGroupsEntry._ID+","+EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE+
        		") VALUES(?,?);",
                new Object[]{3,
        				R.string.recommend_group_3
        		});
        db.execSQL("INSERT INTO "+ EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME+"(" +
        		""+EatByBloodGroupContract.RecommendGroupsEntry._ID+","+EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE+
        		") VALUES(?,?);",
                new Object[]{4,
        				R.string.recommend_group_4
        		});
        // Group 5 is the highest id written, so getRecomendRes finds nothing for a group id above
        // 5.
        db.execSQL("INSERT INTO "+ EatByBloodGroupContract.RecommendGroupsEntry.TABLE_NAME+"(" +
        		""+EatByBloodGroupContract.RecommendGroupsEntry._ID+","+EatByBloodGroupContract.RecommendGroupsEntry.COLUMN_NAME_TITLE+
        		") VALUES(?,?);",
                new Object[]{5,
        				R.string.recommend_group_5
        		});

        // _ID is left to AUTOINCREMENT. The column list is group id, resource id, blood id, in the
        // same order as each values array that follows.
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
        		"("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
        		") VALUES(?,?,?);",
                		new Object[]{
        				1,
        				R.string.recommend_group_1_0,
				   1});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
        		"("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
        		") VALUES(?,?,?);",
                		new Object[]{
        				1,
        				R.string.recommend_group_1_A,
				2});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
        		"("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
        		") VALUES(?,?,?);",
                		new Object[]{
        				1,
        				R.string.recommend_group_1_B,
				3});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
        		"("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
        		","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
        		") VALUES(?,?,?);",
                		new Object[]{
        				1,
        				R.string.recommend_group_1_AB,
				4});

        // Group 2 rows follow the same blood-id order, 1 to 4.
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				2,
				R.string.recommend_group_2_0,
				1});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				2,
				R.string.recommend_group_2_A,
				2});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				2,
				R.string.recommend_group_2_B,
				3});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				2,
				R.string.recommend_group_2_AB,
				4});

        // Group 3 rows, blood ids 1 to 4 in order.
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				3,
				R.string.recommend_group_3_0,
				1});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				3,
				R.string.recommend_group_3_A,
				2});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				3,
				R.string.recommend_group_3_B,
				3});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				3,
				R.string.recommend_group_3_AB,
				4});

        // Group 4 rows, blood ids 1 to 4 in order.
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				4,
				R.string.recommend_group_4_0,
				1});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				4,
				R.string.recommend_group_4_A,
				2});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				4,
				R.string.recommend_group_4_B,
				3});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
				4,
				R.string.recommend_group_4_AB,
				4});

        // Group 5 rows, blood ids 1 to 4 in order.
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
					5,
					R.string.recommend_group_5_0,
					1});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
					5,
					R.string.recommend_group_5_A,
					2});
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
					5,
					R.string.recommend_group_5_B,
					3});
        // Last of the twenty rows: group 5 with blood id 4. A new blood id or group needs rows
        // here, since getRecomendRes returns an empty array for any pair without one.
        db.execSQL("INSERT INTO "+EatByBloodGroupContract.RecommendBloodGroupsEntry.TABLE_NAME+
                "("+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_GRP_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_RECOMMEND_ID+
				","+EatByBloodGroupContract.RecommendBloodGroupsEntry.COLUMN_NAME_BLOOD_ID+
				") VALUES(?,?,?);",
                new Object[]{
					5,
					R.string.recommend_group_5_AB,
					4});
    }

}
