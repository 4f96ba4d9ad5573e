/*
 * Looks up the string resources that the database lists for one recommendation group and the
 * stored blood group, and joins them into one text. That text is shown with the title in a
 * BaseTextFragment.
 */
package by.garvenor.eatbybloodgroup;

import android.os.Bundle;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.fragments.BaseTextFragment;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

/**
 * The texts of one recommendation group (extras item_id and item_title) for the stored blood group.
 */
public class RecommendationDetailActivity extends BaseChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbar();
        String title = getIntent().getStringExtra("item_title");
        setActionBarTitle(title);
        if (savedInstanceState == null) {
            // item_id falls back to 1 when absent. The blood group id, 1 to 4, is narrowed to a
            // byte for getRecomendRes.
            int[] resIds = new BloodGroupDbHelper(this).getRecomendRes(getIntent().getIntExtra("item_id", 1),
                    (byte) MenuHelpers.getBloogGroup(this));
            StringBuilder text = new StringBuilder();
            for (int resId : resIds) {
                // The separator goes only between texts, never before the first, so resources A
                // and B give "A\n\nB".
                if (text.length() > 0) text.append("\n\n");
                text.append(getString(resId));
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, BaseTextFragment.newInstance(title, text.toString())).commit();
        }
        TrackerHelper.setScreen(getApplication(), "RecommendationDetail");
    }
}
