/*
 * Builds the home screen for the current blood group as a list of cards: a header, a shortened
 * description, one random recommendation, an optional random recipe and zog recipe, and two lists
 * of sample foods. onCreateView picks the texts for the group and loads the recipes, then
 * initializeData fills desktopItems, which the adapter displays. Clicks come back through
 * onItemClick. It either hands a screen id to the host activity captured in onAttach, or starts a
 * detail activity for the recipe kept in a field. onAttach runs before onCreateView in the
 * fragment lifecycle, so the listener is already set when clicks can happen.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.garvenor.eatbybloodgroup.AppManager;
import by.garvenor.eatbybloodgroup.MainActivity;
import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.RecipeDetailActivity;
import by.garvenor.eatbybloodgroup.ZogRecipeDetailActivity;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.db.models.Recipe;
import by.garvenor.eatbybloodgroup.helpers.DesktopAdapter;
import by.garvenor.eatbybloodgroup.helpers.GlobalSettings;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.interfaces.ICallFragmentListener;
import by.garvenor.eatbybloodgroup.models.DesktopItem;
import by.garvenor.eatbybloodgroup.rest.model.ZogRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DesktopFragment extends Fragment implements DesktopAdapter.DesktopItemClickListener {
    private String description;
    private String recommendation;
    private String[] array;
    private ZogRecipe zogRecipe;
    private Recipe recipe;
    private ArrayList<DesktopItem> desktopItems;
    /**
     * Set in onAttach from the host context, which must implement ICallFragmentListener.
     */
    public ICallFragmentListener listener;

    public static DesktopFragment newInstance() {
        return new DesktopFragment();
    }

    public DesktopFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_desktop, container, false);

        TextView textViewHeader = (TextView) view.findViewById(R.id.TextViewHeader);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv.setNestedScrollingEnabled(false);

        // The group picks the header, the description and the recommendation list. Any value other
        // than 1 to 4 falls back to group 1's texts.
        int bloogGroup = MenuHelpers.getBloogGroup(getActivity());
        switch (bloogGroup) {
            case 1:
                textViewHeader.setText(R.string.groups_title_1);
                description = getString(R.string.groups_descr_1_short);
                array = getResources().getStringArray(R.array.groups_recom_1_list);
                // getRandom(length - 1) returns an index from 0 to length - 1, so any entry can be
                // chosen. For a 5-item list it draws from 0 to 4.
                recommendation = array[getRandom(array.length - 1)];
                break;
            case 2:
                textViewHeader.setText(R.string.groups_title_2);
                array = getResources().getStringArray(R.array.groups_recom_2_list);
                recommendation = array[getRandom(array.length - 1)];
                description = getString(R.string.groups_descr_2_short);
                break;
            case 3:
                textViewHeader.setText(R.string.groups_title_3);
                description = getString(R.string.groups_descr_3_short);
                array = getResources().getStringArray(R.array.groups_recom_3_list);
                recommendation = array[getRandom(array.length - 1)];
                break;
            case 4:
                textViewHeader.setText(R.string.groups_title_4);
                description = getString(R.string.groups_descr_4_short);
                array = getResources().getStringArray(R.array.groups_recom_4_list);
                recommendation = array[getRandom(array.length - 1)];
                break;

            default:
                textViewHeader.setText(R.string.groups_title_1);
                description = getString(R.string.groups_descr_1_short);
                array = getResources().getStringArray(R.array.groups_recom_1_list);
                recommendation = array[getRandom(array.length - 1)];
                break;
        }

        // getRandomZog may return -1. In that case no zog recipe is loaded and zogRecipe keeps its
        // earlier value, which is null the first time.
        int zogId = AppManager.getInstance().getRandomZog();
        int gbId = AppManager.getInstance().getRandomGb();

        BloodGroupDbHelper dbHelper = new BloodGroupDbHelper(getActivity());

        if(zogId != -1) {
            zogRecipe = dbHelper.getZogRecipe(zogId);
        }
        // If getRecipe gives null, initializeData simply leaves the recipes card out.
        recipe = dbHelper.getRecipe(gbId);

        // desktopItems must be filled here, before the adapter is created, because the adapter is
        // handed that list.
        initializeData(recipe, zogRecipe,description, recommendation);

        DesktopAdapter adapter = new DesktopAdapter(getActivity(), desktopItems);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (ICallFragmentListener) context;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the context, so a host without the interface fails at
            // attach time and not on the first click.
            throw new ClassCastException(context.toString()
                    + " must implement ICallFragmentListener");
        }
    }

    /**
     * Returns a value from 0 to range inclusive, using a new Random on each call. range must be at
     * least 0, because nextInt rejects a bound of zero or less.
     */
    private int getRandom(int range) {
        return new Random().nextInt(range + 1);
    }

    /**
     * Cuts the text at the first space at or after index 100 and appends "...", so no word is
     * split. Text with no space from index 100 on, including anything of 100 characters or fewer,
     * comes back unchanged. For example, a 300-character text with its next space at index 104
     * becomes its first 104 characters plus "...".
     */
    private String reduceText(String text) {
        int nextSpace = text.indexOf(" ", 100);
        if (nextSpace != -1) {
            text = text.substring(0, nextSpace);
            text += "...";
        }
        return text;
    }

    /**
     * Reads the titles of the group's foods with the given status from a database cursor, then
     * joins up to 10 randomly drawn titles with ", ". With 25 foods it draws 10; with 4 foods it
     * draws 4. The cards below pass status 1 and 2.
     */
    private String buildProducts(int bloodGroupId, byte status) {
        String products = "";

        BloodGroupDbHelper bloodDbHelper = new BloodGroupDbHelper(getActivity().getApplicationContext());

        final Cursor cursorBloodFood = bloodDbHelper.getCursorBloodFood(bloodGroupId, status);

        List<String> foods = new ArrayList<>(cursorBloodFood.getCount());
        // The cursor is closed in finally, so it is released even if reading a column throws.
        try{
            if (cursorBloodFood.moveToFirst()) {
                do {
                    foods.add(cursorBloodFood.getString(cursorBloodFood.getColumnIndex(EatByBloodGroupContract.ViewFoodStatusEntry.getTitleColumnName())));
                } while(cursorBloodFood.moveToNext());
            }
        } finally {
            cursorBloodFood.close();
        }

        int range = 10;
        // range ends up as the smaller of 10 and the number of foods.
        if(foods.size() <= 10) {
            range = foods.size();
        }

        for (int i = 0; i < range; i++) {
            // Items are drawn with replacement, so the same food can appear more than once. An
            // empty list draws none.
            products += foods.get(getRandom(foods.size() - 1));
            // The separator goes only between items, so the string never ends with a comma.
            if (i + 1 < range) {
                products += ", ";
            }
        }

        return products;
    }

    private void initializeData(Recipe recipe, ZogRecipe zogRecipe,String description, String recommendation){
        desktopItems = new ArrayList<>();
        // Recipe cards are added only when the language is not English. The description,
        // recommendation and food cards are always added.
        if(!GlobalSettings.isEnglish()) {
            if(recipe != null) {
                desktopItems.add(new DesktopItem(MainActivity.FRAGMENT_RECIPES, getString(R.string.title_recipes), recipe.getTitle(), reduceText(recipe.getHeadline()), getResources().getColor(R.color.green), getResources().getDrawable(R.drawable.receipts_gb), null));
            }
            if(zogRecipe != null) {
                // The image URL is the first media item's Url, followed by
                // MenuHelpers.getFixedPixel for 120, an underscore, the same value again, and
                // ".jpg".
                desktopItems.add(new DesktopItem(MainActivity.FRAGMENT_RECIPES_ZOG, getString(R.string.title_recipes_zog), null, zogRecipe.Title + " " + zogRecipe.Headline, getResources().getColor(R.color.green), getResources().getDrawable(R.drawable.receipts_zoh), zogRecipe.Media[0].Url + MenuHelpers.getFixedPixel(getActivity(), 120) + "_" + MenuHelpers.getFixedPixel(getActivity(), 120) + ".jpg"));
            }
        }


        // Cards appear on screen in the order of these add calls.
        desktopItems.add(new DesktopItem(MainActivity.FRAGMENT_DESCRIPTION, getString(R.string.title_description), null, reduceText(description), getResources().getColor(R.color.yellow), getResources().getDrawable(R.drawable.description), null));
        desktopItems.add(new DesktopItem(MainActivity.FRAGMENT_RECOMMENDATION, getString(R.string.title_recomend), null, recommendation, getResources().getColor(R.color.yellow), getResources().getDrawable(R.drawable.recommebdations), null));
        // Both food cards share the products id, so either one triggers the same fragment call.
        desktopItems.add(new DesktopItem(MainActivity.FRAGMENT_PRODUCTS, getString(R.string.desktop_header_pos), null, buildProducts(MenuHelpers.getBloogGroup(getActivity()), (byte) 1), getResources().getColor(R.color.green), getResources().getDrawable(R.drawable.suitable), null));
        desktopItems.add(new DesktopItem(MainActivity.FRAGMENT_PRODUCTS, getString(R.string.desktop_header_neg), null, buildProducts(MenuHelpers.getBloogGroup(getActivity()), (byte) 2), getResources().getColor(R.color.red), getResources().getDrawable(R.drawable.not_suitable), null));
    }

    /**
     * Dispatches a clicked card by its id. Screen ids go to the host listener, and the two recipe
     * ids start a detail activity carrying the recipe's id as an extra. Any other id is ignored.
     */
    @Override
    public void onItemClick(DesktopItem item) {
        switch (item.getId()) {
            // Fragment transactions
            case MainActivity.FRAGMENT_DESCRIPTION:
            case MainActivity.FRAGMENT_PRODUCTS:
            case MainActivity.FRAGMENT_RECOMMENDATION:
                // These screen ids are handed to the host, which decides what to show.
                if(listener != null) listener.callFragment(item.getId());
                break;
            case MainActivity.FRAGMENT_RECIPES:
                //Start activity
                Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
                // The two recipe cards exist only when recipe or zogRecipe was non-null, and
                // these dereferences rely on that.
                intent.putExtra("recipe_id", recipe.getId());
                startActivity(intent);
                break;
            case MainActivity.FRAGMENT_RECIPES_ZOG:
                //Start activity
                Intent zogIntent = new Intent(getActivity(), ZogRecipeDetailActivity.class);
                // The zog detail activity receives the id under "item_id", a different key from
                // the one the recipe detail screen uses.
                zogIntent.putExtra("item_id", zogRecipe.Id);
                startActivity(zogIntent);
                break;
            default:
                break;
        }
    }
}
