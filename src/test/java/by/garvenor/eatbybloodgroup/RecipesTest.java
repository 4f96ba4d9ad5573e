/*
 * Tests the recipe screens under Russian resources, reached from the drawer and from the desktop
 * cards. Each test stores a blood group and launches the main activity. It then goes from a grid,
 * list or card to the next screen by building that activity from the intent the previous one
 * started. The helper column reads one cursor column per row, and rows takes each adapter item's
 * toString. The last test inserts an unread recipe through the content provider and follows its
 * unread count until the recipe has been read.
 */
package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recipe screens, which the app offers when its language is not English. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class RecipesTest extends AppTestSupport {

    /**
     * Reads a column by index from every row, so it only fits adapters whose items are cursors.
     */
    private static List<String> column(ListView list, int column) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((Cursor) list.getAdapter().getItem(i)).getString(column));
        return out;
    }

    /**
     * Serves adapters whose items are not cursors, such as the recipe group labels with an unread
     * count like "Завтраки (1)".
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getItem(i).toString());
        return out;
    }

    @Test
    public void recipeGroupsOfTheBloodGroupLeadToARecipe() {
        storeBloodGroup(1);
        MainActivity main = launch().get();
        clickDrawer(R.string.title_recipes);
        GridView grid = main.findViewById(R.id.grid_view);
        List<String> groups = new ArrayList<>();
        // Column 1 of each grid row holds the group name. The grid shows only the groups allowed
        // for the stored blood group, in this order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) groups.add(((Cursor) grid.getAdapter().getItem(i)).getString(1));
        // Tofu (group 3) and dessert (group 12) recipes are not allowed for group 1.
        assertEquals(Arrays.asList("Макаронные изделия", "Мясо и птица", "Рыба и морепродукты", "Салаты", "Супы и рагу"), groups);

        // Position 1 is "Мясо и птица" in the order just asserted, and the list activity shows
        // that name as its title.
        grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
        Intent toList = shadowOf(main).getNextStartedActivity();
        RecipeListActivity recipes = Robolectric.buildActivity(RecipeListActivity.class, toList).setup().get();
        assertEquals("Мясо и птица", recipes.getSupportActionBar().getTitle().toString());
        ListView list = recipes.findViewById(R.id.lv);
        assertEquals(Arrays.asList("Говядина с брокколи", "Ягнёнок с имбирём"), column(list, 1));

        // Position 1 is the lamb recipe. The detail activity is built from the intent the list
        // started and idled so its fragment fills the title and text.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                shadowOf(recipes).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Ягнёнок с имбирём", ((TextView) detail.findViewById(R.id.recipe_detail_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.recipe_detail_text)).getText().toString().startsWith("Пряное мясо"));
    }

    @Test
    public void desktopCardsOpenTheirRecipes() {
        storeBloodGroup(3);
        MainActivity main = launch().get();
        RecyclerView cards = main.findViewById(R.id.rv);
        // Laying out the RecyclerView creates its child views so they can be clicked. Card 0 opens
        // RecipeDetailActivity and card 1 opens ZogRecipeDetailActivity.
        layout(cards);
        cards.getChildAt(0).performClick();
        Intent recipe = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), recipe.getComponent().getClassName());
        int recipeId = recipe.getIntExtra(RecipeDetailFragment.ARG_RECIPE_ID, 0);
        // Any id from the allowed set passes, so the test does not depend on which allowed recipe
        // the card shows.
        assertTrue("a recipe allowed for group 3", Arrays.asList(1, 2, 6, 7, 8).contains(recipeId));

        cards.getChildAt(1).performClick();
        Intent zog = shadowOf(main).getNextStartedActivity();
        assertEquals(ZogRecipeDetailActivity.class.getName(), zog.getComponent().getClassName());
        assertTrue(Arrays.asList(101, 102, 103, 104, 105).contains(zog.getIntExtra("item_id", 0)));
    }

    @Test
    public void newRecipesShowUnreadCountsAndReadingOneCountsItDown() {
        storeBloodGroup(1);
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // A recipe that arrives after the last update, as the new recipes check stores it.
        ContentValues values = new ContentValues();
        values.put("_id", 301);
        values.put("title", "Сырники");
        values.put("headline", "из творога");
        values.put("text", "Смешайте творог с яйцом и мукой, обжарьте.");
        // recipeTypeId 1 puts the recipe in the first group, which then reads "Завтраки (1)".
        values.put("recipeTypeId", 1);
        values.put("url", "file:///android_asset/zog/301_");
        values.put("unread", 1);
        values.put("pub", "2030-01-01 10:00:00");
        values.put("kcal", 320.0);
        values.put("protein", 18.0);
        values.put("fat", 12.0);
        values.put("carbon", 30.0);
        main.getContentResolver().insert(EatByBloodGroupContract.ZogRecipeEntry.CONTENT_URI, values);

        clickDrawer(R.string.title_recipes_zog);
        ListView groups = main.findViewById(R.id.productsList);
        // Only a group with unread recipes shows a count in brackets; the others show their plain
        // names.
        assertEquals(Arrays.asList("Завтраки (1)", "Супы", "Ужины"), rows(groups));

        // Item 0 is the breakfast group; its list activity is built from the intent the main
        // activity started.
        groups.performItemClick(null, 0, 0);
        ZogRecipeListActivity list = Robolectric.buildActivity(ZogRecipeListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Завтраки", list.getSupportActionBar().getTitle().toString());
        ListView recipes = list.findViewById(R.id.lv);
        assertEquals(Arrays.asList("Сырники", "Омлет со шпинатом", "Овсяная каша"), column(recipes, 1));

        recipes.performItemClick(null, 0, recipes.getAdapter().getItemId(0));
        ZogRecipeDetailActivity detail = Robolectric.buildActivity(ZogRecipeDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail screen shows the title, the headline, a nutrition line formatted by
        // zog_nutrition from kcal, protein, fat and carbon, then the text. All are read from the
        // views under the title's parent.
        assertEquals(Arrays.asList("Сырники", "из творога", detail.getString(R.string.zog_nutrition, 320.0, 18.0, 12.0, 30.0),
                "Смешайте творог с яйцом и мукой, обжарьте."), texts((android.view.View) detail.findViewById(R.id.title).getParent()));

        // Opening the detail marks the recipe read; pausing and resuming the main activity reloads
        // the groups, so the count is gone.
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("Завтраки", "Супы", "Ужины"), rows(groups));
    }
}
