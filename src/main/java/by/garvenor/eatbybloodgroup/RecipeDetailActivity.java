package by.garvenor.eatbybloodgroup;

import android.os.Bundle;
import android.view.MenuItem;

import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

/**
 * Hosts RecipeDetailFragment for the recipe given by the recipe_id extra.
 */
public class RecipeDetailActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbar();
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt(RecipeDetailFragment.ARG_RECIPE_ID, getIntent().getIntExtra(RecipeDetailFragment.ARG_RECIPE_ID, 0));
            RecipeDetailFragment fragment = new RecipeDetailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        TrackerHelper.setScreen(getApplication(), "RecipeDetail");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
