/*
 * Lists the recipes of one group that suit the stored blood group, read through BloodGroupDbHelper
 * into a two-line cursor adapter. A tapped row's id becomes the recipe_id extra that
 * RecipeDetailActivity reads.
 */
package by.garvenor.eatbybloodgroup;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

/**
 * The recipes of one group (extras ID and TITLE) that the stored blood group allows. A tap opens
 * the recipe.
 */
public class RecipeListActivity extends BaseChildActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolbar();
        setActionBarTitle(getIntent().getStringExtra("TITLE"));

        // With no ID extra the group id falls back to 0. The cursor goes to the adapter unclosed,
        // since the list keeps reading it while it shows.
        Cursor c = new BloodGroupDbHelper(this).getCursorRecipesByType(getIntent().getIntExtra("ID", 0),
                MenuHelpers.getBloogGroup(this));
        ListView listView = (ListView) findViewById(R.id.lv);
        // The title goes on the first line and the headline on the second. SimpleCursorAdapter
        // needs an _id column in the cursor, and that column's value becomes the id passed to
        // onItemClick.
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, c,
                new String[]{EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_TITLE, EatByBloodGroupContract.RecipeEntry.COLUMN_NAME_HEADLINE},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
        listView.setOnItemClickListener(this);
        TrackerHelper.setScreen(getApplication(), "RecipeList");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, RecipeDetailActivity.class);
        // The row id is the recipe's _id as a long, narrowed to int for the int extra.
        intent.putExtra(RecipeDetailFragment.ARG_RECIPE_ID, (int) id);
        startActivity(intent);
    }
}
