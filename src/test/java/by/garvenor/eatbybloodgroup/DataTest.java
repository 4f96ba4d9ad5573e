/*
 * Checks the app database under Robolectric through the content provider and BloodGroupDbHelper:
 * the full life of a food record, the row counts of a first open, a provider cursor read after an
 * insert, and an upgrade from version 6. The upgrade test writes an old file under the database
 * name before the helper opens it.
 */
package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.db.models.Food;
import by.garvenor.eatbybloodgroup.db.models.FoodLink;
import by.garvenor.eatbybloodgroup.db.models.User;
import by.garvenor.eatbybloodgroup.db.models.ZogRecipeGroupsProvider;
import by.garvenor.eatbybloodgroup.helpers.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Food records through the provider, and the database's creation and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DataTest extends AppTestSupport {

    /**
     * Counts the rows of a table or view through getAllCursor, and the try-with-resources closes
     * the cursor before returning.
     */
    private static int count(String table) {
        try (Cursor c = new BloodGroupDbHelper(context()).getAllCursor(table)) {
            return c.getCount();
        }
    }

    @Test
    public void foodRecordsAreAddedReadUpdatedAndDeletedThroughTheProvider() {
        Food food = new Food();
        food.addFood(new Food("Киноа", 4));
        int id;
        try (Cursor c = context().getContentResolver().query(EatByBloodGroupContract.FoodEntry.CONTENT_URI,
                new String[]{"_id"}, "title = ?", new String[]{"Киноа"}, null)) {
            assertTrue(c.moveToFirst());
            id = c.getInt(0);
        }
        ContentValues taken = new ContentValues();
        taken.put("_id", id);
        taken.put("title", "Киноа");
        // Inserting a row whose _id already exists gives null, not a new URI, so the duplicate is
        // refused.
        assertNull(context().getContentResolver().insert(EatByBloodGroupContract.FoodEntry.CONTENT_URI, taken));
        Food stored = food.getFood(id);
        assertEquals("Киноа", stored.getTitle());
        assertEquals(4, stored.getGroupId());

        stored.setTitle("Булгур");
        stored.setGroupId(5);
        // updateFood returns the number of changed rows, here 1.
        assertEquals(1, food.updateFood(stored));
        assertEquals("Булгур", food.getFood(id).getTitle());
        assertEquals(5, food.getFood(id).getGroupId());

        // A second delete of the same record changes no rows and gives 0, and getFood gives null
        // for the missing id.
        assertEquals(1, food.deleteFood(stored));
        assertNull(food.getFood(id));
        assertEquals(0, food.deleteFood(stored));
    }

    @Test
    public void firstOpenCreatesAndFillsTheData() {
        // These are the counts that the first open fills in, so a change to the seed data must
        // change them too.
        assertEquals(14, count("groupFoods"));
        assertEquals(30, count("products"));
        assertEquals(120, count("foodBloodLinks"));
        assertEquals(8, count("recipes"));
        assertEquals(5, count("zog_recipes"));
        assertEquals(3, count("zog_groups"));
        assertEquals(20, count("RecommendBloodGroup"));
        assertEquals(20, count("vwRecomendGroups"));
        // "1;-;0;0": the status columns map to blood ids 1 to 4, "-" as 2.
        try (Cursor c = new BloodGroupDbHelper(context()).getFoodsSearch("Beef")) {
            assertTrue(c.moveToFirst());
            List<String> links = new ArrayList<>();
            for (FoodLink link : new BloodGroupDbHelper(context()).getLinksByFoodId(c.getInt(0))) {
                links.add(link.getBloodId() + ":" + link.getStatus());
            }
            // The assertion depends on the links coming back in blood id order, 1 to 4.
            assertEquals(Arrays.asList("1:1", "2:2", "3:0", "4:0"), links);
        }
    }

    @Test
    public void aGroupInsertLeavesTheProvidersOpenCursorsReadable() {
        ZogRecipeGroupsProvider provider = Robolectric.buildContentProvider(ZogRecipeGroupsProvider.class).create().get();
        ContentValues soups = new ContentValues();
        soups.put("_id", 9);
        soups.put("title", "Супы");
        try (Cursor groups = provider.query(ZogRecipeGroupsProvider.RG_URI, null, null, null, null)) {
            assertNotNull(provider.insert(ZogRecipeGroupsProvider.RG_URI, soups));
            // Three groups are seeded, so a count of 4 shows that the cursor opened before the
            // insert is still readable and includes the new row.
            assertEquals(4, groups.getCount());
        }
    }

    @Test
    public void upgradeFromVersionSixRebuildsTheDataAndKeepsTheUsers() {
        File file = context().getDatabasePath(BloodGroupDbHelper.DATABASE_NAME);
        // Any database the application already made is removed, and the old file is written
        // straight through SQLiteDatabase. The helper therefore finds version 6 on its next open
        // and upgrades it.
        context().deleteDatabase(BloodGroupDbHelper.DATABASE_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, fkBloodId INT)");
        old.execSQL("INSERT INTO users (name, fkBloodId) VALUES ('Olga', 2)");
        old.execSQL("CREATE TABLE products (_id INTEGER PRIMARY KEY, title TEXT)");
        // The one stale product shows whether products is rebuilt, since afterwards the table
        // holds exactly the 30 seeded rows.
        old.execSQL("INSERT INTO products (title) VALUES ('stale')");
        old.setVersion(6);
        old.close();

        assertEquals(30, count("products"));
        assertEquals(14, count("groupFoods"));
        // The users row survives the upgrade, and fkBloodId 2 comes back as blood group 2.
        List<User> users = UserRepository.getAllUsers();
        assertEquals(1, users.size());
        assertEquals("Olga", users.get(0).getName());
        assertEquals(2, users.get(0).getBloodGroup());
    }
}
