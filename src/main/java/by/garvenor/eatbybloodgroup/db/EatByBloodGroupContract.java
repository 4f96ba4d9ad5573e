/*
 * Names every content URI, MIME type, table or view, and column that the app's data layer shares,
 * with one nested class per table or view. Each nested class builds its CONTENT_URI by appending
 * one path segment to BASE_CONTENT_URI. It builds its two MIME types by joining the directory or
 * single-item prefix with AUTHORITY and that same segment. FoodEntry, GroupEntry and
 * ViewFoodStatusEntry also choose their title column at call time from GlobalSettings.isEnglish(),
 * so the column they return can change between calls. Every nested class implements BaseColumns
 * and so also carries the _ID and _COUNT names.
 */
package by.garvenor.eatbybloodgroup.db;

import android.net.Uri;
import android.provider.BaseColumns;

import by.garvenor.eatbybloodgroup.helpers.GlobalSettings;

public final class EatByBloodGroupContract {
    public static final String AUTHORITY = "by.garvenor.eaybybloodgroup.data_provider";
    /**
     * Android's prefix for a MIME type that describes a cursor of many rows. Joined with AUTHORITY
     * and a segment, FoodEntry gets
     * "vnd.android.cursor.dir/vnd.by.garvenor.eaybybloodgroup.data_provider.products". It is
     * package-private, so only classes in this package see it.
     */
    static final String BASE_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.";

    /**
     * This is the single-row counterpart of BASE_CONTENT_TYPE. Each CONTENT_ITEM_TYPE differs from
     * its CONTENT_TYPE only in this prefix.
     */
    static final String BASE_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.";
    /**
     * Every CONTENT_URI below is this value with exactly one path segment appended.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Names for the products table, which has a title in two languages and the column fkGroupId.
     */
    public static abstract class FoodEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".products";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".products";
        public static final String TABLE_NAME = "products";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_TITLE_EN = "title_en";
        public static final String COLUMN_NAME_GROUP_ID = "fkGroupId";

        /**
         * Returns "title_en" when GlobalSettings.isEnglish() is true and "title" otherwise. The
         * check runs on every call, so a caller that keeps the returned name keeps the language it
         * had at that moment.
         */
        public static String getTitleColumnName() {
            if (GlobalSettings.isEnglish()) return FoodEntry.COLUMN_NAME_TITLE_EN;
            else return FoodEntry.COLUMN_NAME_TITLE;
        }
    }

    /**
     * Names for the users table, which holds a name and an fkBloodId value.
     */
    public static abstract class UserEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("users").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".users";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".users";
        public static final String TABLE_NAME = "users";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_BLOOD_ID = "fkBloodId";
    }

    /**
     * Names for the recipes table. Its URI path, table name and type suffixes all use "recipes".
     */
    public static abstract class RecipeEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("recipes").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".recipes";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".recipes";
        public static final String TABLE_NAME = "recipes";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_HEADLINE = "headline";
        /**
         * The constant's name and the column's name differ, so SQL text must use "recipeTypeId".
         * ZogRecipeEntry uses the same column name.
         */
        public static final String COLUMN_NAME_RECIPE_GROUP = "recipeTypeId";
        public static final String COLUMN_NAME_TEXT = "text";
        public static final String COLUMN_NAME_CREATED = "created";
    }

    /**
     * Names for the recipeGroups table, which has a title and a visible column.
     */
    public static abstract class RecipeGroupEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("recipeGroups").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".recipeGroups";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".recipeGroups";
        public static final String TABLE_NAME = "recipeGroups";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_VISIBLE = "visible";
    }

    /**
     * Names for rows that give a status for each pair of recipe and blood group. The group column
     * is "blood_group", not the fkBloodId spelling used by the other classes.
     */
    public static abstract class RecipeRestrictionsEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("recipeRestrictions").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".recipeRestrictions";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".recipeRestrictions";
        public static final String TABLE_NAME = "recipeRestrictions";
        public static final String COLUMN_NAME_RECIPE = "recipeId";
        public static final String COLUMN_NAME_GROUP = "blood_group";
        public static final String COLUMN_NAME_STATUS = "status";
    }

    /**
     * Names for the groupFoods table. Titles use the same two-language rule as FoodEntry, and
     * "orderby" is a plain column that callers can sort on.
     */
    public static abstract class GroupEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("groupFoods").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".groupFoods";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".groupFoods";
        public static final String TABLE_NAME = "groupFoods";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_TITLE_EN = "title_en";
        public static final String COLUMN_NAME_ORDER = "orderby";

        /**
         * Applies the same language check as FoodEntry.getTitleColumnName, and returns the same
         * two column names.
         */
        public static String getTitleColumnName() {
            if (GlobalSettings.isEnglish()) return GroupEntry.COLUMN_NAME_TITLE_EN;
            else return GroupEntry.COLUMN_NAME_TITLE;
        }
    }

    /**
     * Names for the table that links foods and blood groups. Each row holds a food id, a blood id
     * and a status.
     */
    public static abstract class FoodBloodLinkEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("foodBloodLinks").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".foodBloodLinks";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".foodBloodLinks";
        public static final String TABLE_NAME = "foodBloodLinks";
        public static final String COLUMN_NAME_FOOD_ID = "fkFoodId";
        public static final String COLUMN_NAME_BLOOD_ID = "fkBloodId";
        public static final String COLUMN_NAME_STATUS = "status";
    }

    /**
     * Names for the vwFoodStatus view, which has VIEW_NAME instead of TABLE_NAME. Its columns
     * combine the product titles and group id with the blood id and status used in
     * FoodBloodLinkEntry.
     */
    public static abstract class ViewFoodStatusEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("vwFoodStatus").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".vwFoodStatus";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".vwFoodStatus";
        public static final String VIEW_NAME = "vwFoodStatus";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_TITLE_EN = "title_en";
        public static final String COLUMN_NAME_GROUP_ID = "fkGroupId";
        public static final String COLUMN_NAME_BLOOD_ID = "fkBloodId";
        public static final String COLUMN_NAME_STATUS = "status";

        /**
         * Applies the same language check as FoodEntry, so a query on this view and a query on
         * products choose matching title columns.
         */
        public static String getTitleColumnName() {
            if (GlobalSettings.isEnglish()) return ViewFoodStatusEntry.COLUMN_NAME_TITLE_EN;
            else return ViewFoodStatusEntry.COLUMN_NAME_TITLE;
        }

    }

    /**
     * Names for the vwRecipesStatus view. Its COLUMN_NAME_ID maps to "fkGroupId", not to
     * BaseColumns._ID.
     */
    public static abstract class ViewRecipesStatusEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("vwRecipesStatus").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".vwRecipesStatus";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".vwRecipesStatus";
        public static final String VIEW_NAME = "vwRecipesStatus";
        public static final String COLUMN_NAME_ID = "fkGroupId";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_BLOOD_ID = "fkBloodId";
        public static final String COLUMN_NAME_STATUS = "status";
    }

    /**
     * Names for RecommendGroup, whose path, table and type suffix keep the capital letter.
     * COLUMN_NAME_TITLE holds the name "titleResId", not "title".
     */
    public static abstract class RecommendGroupsEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("RecommendGroup").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".RecommendGroup";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".RecommendGroup";
        public static final String TABLE_NAME = "RecommendGroup";
        public static final String COLUMN_NAME_TITLE = "titleResId";
    }

    /**
     * Names for the RecommendBloodGroup table, which ties a recommendation (fkResId) and its group
     * (fkRecommendGroupId) to a blood id.
     */
    public static abstract class RecommendBloodGroupsEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("RecommendBloodGroup").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".RecommendBloodGroup";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".RecommendBloodGroup";
        public static final String TABLE_NAME = "RecommendBloodGroup";
        public static final String COLUMN_NAME_RECOMMEND_ID = "fkResId";
        public static final String COLUMN_NAME_RECOMMEND_GRP_ID = "fkRecommendGroupId";
        public static final String COLUMN_NAME_BLOOD_ID = "fkBloodId";
    }

    /**
     * The path segment, type suffixes and VIEW_NAME all use the spelling "vwRecomendGroups".
     * Changing any one of them without the others would break the match between them.
     */
    public static abstract class ViewRecommendGroupsEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("vwRecomendGroups").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".vwRecomendGroups";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".vwRecomendGroups";
        public static final String VIEW_NAME = "vwRecomendGroups";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_RECOMMEND_ID = "fkRecommendId";
        public static final String COLUMN_NAME_BLOOD_ID = "fkBloodId";
    }

    /**
     * Names for the zog_groups table, which has only a title column besides the BaseColumns.
     */
    public static abstract class ZogGroupEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("zog_groups").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".zog_groups";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".zog_groups";
        public static final String TABLE_NAME = "zog_groups";
        public static final String COLUMN_NAME_TITLE = "title";
    }

    /**
     * Names for the zog_recipes table, which holds nutrition values (kcal, protein, fat, carbon),
     * text, a url, a pub flag and an unread marker. It links to a recipe group through
     * "recipeTypeId".
     */
    public static abstract class ZogRecipeEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("zog_recipes").build();
        public static final String CONTENT_TYPE = BASE_CONTENT_TYPE + AUTHORITY + ".zog_recipes";
        public static final String CONTENT_ITEM_TYPE = BASE_CONTENT_ITEM_TYPE + AUTHORITY + ".zog_recipes";
        public static final String TABLE_NAME = "zog_recipes";
        public static final String COLUMN_NAME_PUB = "pub";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_HEADLINE = "headline";
        public static final String COLUMN_NAME_KCAL = "kcal";
        public static final String COLUMN_NAME_PROTEIN = "protein";
        public static final String COLUMN_NAME_FAT = "fat";
        public static final String COLUMN_NAME_CARBON = "carbon";
        public static final String COLUMN_NAME_TEXT = "text";
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_RECIPE_GROUP = "recipeTypeId";
        public static final String COLUMN_NAME_UNREAD = "unread";
    }
}
