/*
 * Tests product browsing and search with native graphics under default resources. The first test
 * opens a food group from the products grid and reads each ViewPager tab's list through its cursor
 * adapter. It then changes the blood group from the menu and checks that the positive tab and the
 * database helper agree. The second test drives the SearchView through suggestions, a chosen
 * suggestion, an empty result and a food dialog comparing the stored user with an added one. The
 * helpers titles and page reduce adapters to lists of title_en strings.
 */
package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.models.User;
import by.garvenor.eatbybloodgroup.fragments.SearchFragment;
import by.garvenor.eatbybloodgroup.helpers.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The products of a food group in three tabs, and the search with its food dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductsAndSearchTest extends AppTestSupport {

    /**
     * Reads one named column from every row of a cursor-backed adapter. A null adapter gives an
     * empty list, because the loop condition checks for null before getCount.
     */
    private static List<String> titles(ListAdapter adapter, String column) {
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            out.add(row.getString(row.getColumnIndex(column)));
        }
        return out;
    }

    /**
     * Switches the pager and idles so the page fragment exists, then finds it by the tag built
     * from the pager id and position, and reads its product list titles.
     */
    private static List<String> page(ProductsActivity products, int position) {
        ViewPager pager = products.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        idle();
        Fragment page = products.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return titles(((ListView) page.getView().findViewById(R.id.productsList)).getAdapter(), "title_en");
    }

    @Test
    public void aFoodGroupOpensItsFoodsInThreeTabsForTheStoredGroup() {
        storeBloodGroup(1);
        MainActivity main = launch().get();
        clickDrawer(R.string.title_products);
        GridView grid = main.findViewById(R.id.grid_view);
        // The grid holds 14 food groups. The vegetables group is found by its title, so the click
        // does not depend on the grid's order.
        assertEquals(14, grid.getAdapter().getCount());
        int vegetables = titles(grid.getAdapter(), "title_en").indexOf("Vegetables and mushrooms");
        grid.performItemClick(null, vegetables, grid.getAdapter().getItemId(vegetables));
        Intent started = shadowOf(main).getNextStartedActivity();
        // The started intent carries food group id 7 under "ID"; the same 7 is passed to the
        // database helper below.
        assertEquals(7, started.getIntExtra("ID", 0));

        ActivityController<ProductsActivity> controller = Robolectric.buildActivity(ProductsActivity.class, started).setup();
        ProductsActivity products = controller.get();
        idle();
        assertEquals("Vegetables and mushrooms", products.getSupportActionBar().getTitle().toString());
        ViewPager pager = products.findViewById(R.id.pager);
        assertEquals(Arrays.asList("POSITIVE", "NEUTRAL", "NEGATIVE"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString()));
        // With blood group 1 stored, tabs 0, 1 and 2 list positive, neutral and negative foods,
        // one each.
        assertEquals(Arrays.asList("Broccoli"), page(products, 0));
        assertEquals(Arrays.asList("Mushrooms"), page(products, 1));
        assertEquals(Arrays.asList("Potato"), page(products, 2));

        shadowOf(products).clickMenuItem(R.id.action_main_blood);
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        // List position 2 in the chooser stores blood group 3. The positive tab then holds
        // Broccoli and Potato, so the open screen reloads without being restarted.
        assertEquals(Arrays.asList("Broccoli", "Potato"), page(products, 0));
        // The helper, called with 7, 3 and flag 1, returns two rows, the same count the positive
        // tab shows.
        try (Cursor positive = new BloodGroupDbHelper(context()).getCursorBloodFood(7, 3, (byte) 1)) {
            assertEquals(2, positive.getCount());
        }

        // The home button finishes the activity instead of navigating elsewhere.
        shadowOf(products).clickMenuItem(android.R.id.home);
        assertTrue(products.isFinishing());
    }

    @Test
    public void searchSuggestsFillsTheListAndShowsAFoodForEachUser() {
        storeBloodGroup(1);
        User anna = new User();
        anna.setName("Anna");
        anna.setBloodGroup(3);
        MainActivity main = launch().get();
        // Anna is added after the launch with blood group 3, so the food dialog has a second user
        // row.
        UserRepository.addUser(anna);
        clickDrawer(R.string.title_search);
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        SearchView view = main.findViewById(R.id.searchView12);
        ListView results = main.findViewById(android.R.id.list);

        // The mixed-case query "cO" checks that suggestions match without regard to case. They are
        // sorted so the assertion ignores the adapter's row order.
        view.setQuery("cO", false);
        assertEquals(Arrays.asList("Cod", "Coffee", "Corn oil"), titles(view.getSuggestionsAdapter(), "title_en").stream().sorted().toList());
        // The suggestion's position is found by title and passed to onSuggestionClick, which fills
        // the result list with that one food.
        search.onSuggestionClick(titles(view.getSuggestionsAdapter(), "title_en").indexOf("Coffee"));
        assertEquals(Arrays.asList("Coffee"), titles(results.getAdapter(), "title_en"));

        // Submitting a query with no match leaves the list without an adapter, and the empty view
        // reads "Nothing found".
        view.setQuery("zz", true);
        assertNull(results.getAdapter());
        assertEquals("Nothing found", ((TextView) main.findViewById(R.id.empty)).getText().toString());

        view.setQuery("BE", true);
        assertEquals(Arrays.asList("Beef"), titles(results.getAdapter(), "title_en"));
        // A successful search clears the empty-view text again.
        assertEquals("", ((TextView) main.findViewById(R.id.empty)).getText().toString());
        results.performItemClick(null, 0, results.getAdapter().getItemId(0));
        idle();
        // The dialog table has one row per user: the stored user as "Me" first, then Anna.
        TableLayout table = ShadowDialog.getLatestDialog().findViewById(R.id.table);
        assertEquals(2, table.getChildCount());
        TableRow mine = (TableRow) table.getChildAt(0);
        TableRow annas = (TableRow) table.getChildAt(1);
        assertEquals(Arrays.asList("Me", "0 (I)", "Positive"), texts(mine));
        assertEquals(Arrays.asList("Anna", "B (III)", "Neutral"), texts(annas));
        TextView myResult = mine.findViewById(R.id.result);
        // A positive verdict is green, rgb(43, 181, 48), and bold; Anna's neutral verdict is
        // yellow, rgb(247, 228, 17).
        assertEquals(Color.rgb(43, 181, 48), myResult.getCurrentTextColor());
        assertTrue(myResult.getTypeface().isBold());
        assertEquals(Color.rgb(247, 228, 17), ((TextView) annas.findViewById(R.id.result)).getCurrentTextColor());
    }
}
