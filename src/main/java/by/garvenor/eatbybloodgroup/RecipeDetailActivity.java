/*
 * Builds a screen whose container holds a RecipeDetailFragment, copying the recipe_id extra of the
 * starting intent into the fragment's arguments, with 0 when the extra is absent.
 */
package by.garvenor.eatbybloodgroup;

import android.os.Bundle;

import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

/**
 * Hosts RecipeDetailFragment for the recipe given by the recipe_id extra.
 */
public class RecipeDetailActivity extends BaseChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbar();
        // The fragment is built only on a first start, because after a restore the fragment
        // manager has already brought back the earlier fragment and its arguments.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt(RecipeDetailFragment.ARG_RECIPE_ID, getIntent().getIntExtra(RecipeDetailFragment.ARG_RECIPE_ID, 0));
            RecipeDetailFragment fragment = new RecipeDetailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        TrackerHelper.setScreen(getApplication(), "RecipeDetail");
    }
}
