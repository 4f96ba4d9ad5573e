/*
 * Queries the provider at ZogRecipeEntry.CONTENT_URI for the recipes of the group in the item_id
 * extra, newest publication first, and shows them through ImageCursorAdapter. A tap sends the row
 * id as item_id, the extra name ZogRecipeDetailActivity reads.
 */
package by.garvenor.eatbybloodgroup;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.helpers.ImageCursorAdapter;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

/**
 * The new recipes of one group (extras item_id and item_title). A tap opens the recipe.
 */
public class ZogRecipeListActivity extends BaseChildActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolbar();
        setActionBarTitle(getIntent().getStringExtra("item_title"));

        // ImageCursorAdapter reads columns 1 to 3 as title, headline and image URL.
        Cursor c = getContentResolver().query(EatByBloodGroupContract.ZogRecipeEntry.CONTENT_URI,
                new String[]{EatByBloodGroupContract.ZogRecipeEntry._ID,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TITLE,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_HEADLINE,
                        EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_URL},
                EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_RECIPE_GROUP + " = ?",
                new String[]{String.valueOf(getIntent().getIntExtra("item_id", 0))},
                EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_PUB + " DESC");
        ListView listView = (ListView) findViewById(R.id.lv);
        // Only the title is bound by mapping. The adapter takes the headline and URL by position,
        // so the projection order above must stay as written. The group id goes in as a selection
        // argument, so with no item_id extra the list asks for group 0 and shows no rows unless
        // such a group exists.
        listView.setAdapter(new ImageCursorAdapter(this, R.layout.list_item_image, c,
                new String[]{EatByBloodGroupContract.ZogRecipeEntry.COLUMN_NAME_TITLE},
                new int[]{R.id.firstLine}));
        // The item's id comes from the cursor's _id column, which is why _id heads the projection.
        listView.setOnItemClickListener(this);
        TrackerHelper.setScreen(getApplication(), "ZogRecipeList");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, ZogRecipeDetailActivity.class);
        // The row id is narrowed to int because the detail screen reads item_id as an int.
        intent.putExtra("item_id", (int) id);
        startActivity(intent);
    }
}
