/*
 * Base activity that wraps its context with Calligraphy and manages a Toolbar used as the support
 * action bar. Subclasses call setContentView, then setToolbar, then setActionBarTitle. A custom
 * title TextView inside the toolbar is preferred over the action bar's own title.
 */
package by.garvenor.eatbybloodgroup;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActionBarActivity extends AppCompatActivity {
    protected ActionBar mActionBar;
    protected Toolbar mToolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before the activity inflates anything, lets Calligraphy apply fonts to
        // every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Must run after setContentView, because the toolbar is looked up in the inflated layout; it
     * also turns on the up arrow.
     */
    protected void setToolbar()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if(mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionBarTitle(String title)
    {
        setActionBarTitle(title, false);
    }

    /**
     * If the toolbar has a title TextView, the text goes there and the action bar title is blanked
     * so it does not show twice. singleLine must not be null because it is unboxed, and it can
     * only switch single-line on, never back off.
     */
    public void setActionBarTitle(String title, Boolean singleLine)
    {
        if(mToolbar != null) {
            TextView mTitleTextView = (TextView) mToolbar
                    .findViewById(R.id.toolbar_title);

            if (mTitleTextView != null) {
                if(singleLine)
                    mTitleTextView.setSingleLine(true);

                mTitleTextView.setText(title);
                mActionBar.setTitle("");
            }
            else
                mActionBar.setTitle(title);

        }
        else if(mActionBar != null)
            mActionBar.setTitle(title);

        if(mActionBar != null)
            mActionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Re-reads the support action bar, so it works even if setToolbar was never called, and resets
     * standard navigation with the title shown.
     */
    public void restoreActionBar() {

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            mActionBar.setDisplayShowTitleEnabled(true);

        }
    }
}
