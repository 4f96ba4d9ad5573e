package by.garvenor.eatbybloodgroup;

import android.view.MenuItem;

/**
 * A screen opened from another one. The Up arrow of its toolbar closes it, as in ProductsActivity.
 */
public class BaseChildActivity extends BaseActionBarActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
