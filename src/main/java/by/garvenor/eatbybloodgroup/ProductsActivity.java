/*
 * Screen that lists the products of one food group in three tabs, one per product status. A
 * ViewPager backed by SectionsPagerAdapter creates a BloodFoodFragment for each page. Each page
 * queries the database by group id, status and the blood id saved in shared preferences. When the
 * blood group dialog reports a change, the activity updates the menu icon and sets a fresh adapter
 * so the pages reload their lists. It also tries to keep the tab that was showing.
 */
package by.garvenor.eatbybloodgroup;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.fragments.DialogBloodChooserFragment;
import by.garvenor.eatbybloodgroup.helpers.CustomListAdapter;
import by.garvenor.eatbybloodgroup.helpers.DialogHelpers;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

public class ProductsActivity extends BaseActionBarActivity implements DialogBloodChooserFragment.OnFragmentInteractionListener, ActionBar.TabListener{
    /**
     * Saved in onCreateOptionsMenu so the dialog callback can update the icon later; it is null
     * until the menu has been created.
     */
    Menu mMenu;
    /**
     * Group id from the launching intent, defaulting to 1, handed to every page.
     */
    int mGroupId;

    /**
     * One page of products, built from the "ID" and "STATUS" arguments set in getItem.
     */
    public static class BloodFoodFragment extends Fragment {
        private BloodGroupDbHelper helper;
        private Cursor c;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View fragmentView = inflater.inflate(R.layout.fragment_products, container, false);
            helper = new BloodGroupDbHelper(getActivity().getApplicationContext());
            int groupId = getArguments().getInt("ID");

            byte status = getArguments().getByte("STATUS");
            SharedPreferences sharedPref = getActivity().getSharedPreferences(
                    getString(R.string.prefered_file_name), Context.MODE_PRIVATE);
            // With no saved choice, the query uses blood id 0.
            int bloodId = sharedPref.getInt(MainActivity.KEY_BLOOD_ID, 0);
            // The fragment owns this cursor and keeps it open while its view exists, because the
            // adapter reads from it.
            c = helper.getCursorBloodFood(groupId, bloodId, status);

            CustomListAdapter adapter = new CustomListAdapter(getActivity(),
                    R.layout.list_item_list,
                    c, new String[] { EatByBloodGroupContract.GroupEntry.getTitleColumnName() },
                    new int[] { R.id.foodGroupName }, 0);

            // Cast to AbsListView, so any list or grid view with this id works.
            AbsListView l = (AbsListView) fragmentView.findViewById(R.id.productsList);
            l.setAdapter(adapter);

            return fragmentView;
        }

        // The next onCreateView opens the page's cursor and database again.
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The cursor is closed before the database it reads from.
            c.close();
            helper.getReadableDatabase().close();
        }
    }

    ViewPager mViewPager;
    SectionsPagerAdapter mSectionsPagerAdapter;
    TabLayout tabs;
    /**
     * Page to restore after the adapter is replaced.
     */
    int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_products);

        // mActionBar is used directly below, so the layout must provide a toolbar that setToolbar
        // can install.
        setToolbar();
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(
                getSupportFragmentManager());

        setActionBarTitle(getIntent().getStringExtra("TITLE"));

        // Read before the adapter creates any page, since getItem copies this value into each
        // page's arguments.
        mGroupId = getIntent().getIntExtra("ID", 1);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Setting the adapter here lets setupWithViewPager below build one tab per page from
        // getPageTitle.
        mViewPager.clearFocus();

        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabs.setTabTextColors(getResources().getColor(R.color.tab_color), getResources().getColor(R.color.white));
        // Links tabs and pager, so swiping and tapping a tab keep each other in step.
        tabs.setupWithViewPager(mViewPager);

        TrackerHelper.setScreen(getApplication(), "Products");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is about to show, so the blood group items reflect the current
        // choice.
        MenuHelpers.setBloodGroupMenu(this, null, menu, false);
        return true;
    }

    /**
     * Maps the saved blood id (default 1) to one of four status icons; only ids 1 to 4 have an
     * icon.
     */
    private void setMenuItems(Menu menu){
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.prefered_file_name), Context.MODE_PRIVATE);
        final int bloodId = sharedPref.getInt(MainActivity.KEY_BLOOD_ID, 1);
        int resId = 0;
        switch (bloodId) {
            case 1:
                resId = R.drawable.ic_blood_status1;
                break;
            case 2:
                resId = R.drawable.ic_blood_status2;
                break;
            case 3:
                resId = R.drawable.ic_blood_status3;
                break;
            case 4:
                resId = R.drawable.ic_blood_status4;
        }

        // Only the first menu item gets the icon.
        if (menu != null && menu.getItem(0)!= null) {
            menu
                    .getItem(0)
                    .setIcon(getResources().getDrawable(resId));
        }
    }

    @Override
    public void onDialogFragmentInteraction() {
        if(mMenu != null) {
            setMenuItems(mMenu);
            MenuHelpers.setBloodGroupMenu(this, null, mMenu, false);
        }

        mPosition = mViewPager.getCurrentItem();

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_products, menu);
        // Kept for onDialogFragmentInteraction.
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.action_main_blood:
                // Opens the blood group chooser.
                DialogHelpers.changeBloodGroup(getSupportFragmentManager());
                return true;
            case android.R.id.home:
                // The home arrow closes this screen instead of navigating to a parent.
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Records the tab position so a later adapter rebuild returns to it.
        mViewPager.setCurrentItem(tab.getPosition());
        mPosition = tab.getPosition();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Supplies three pages that differ only in the status they pass to BloodFoodFragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter implements DialogBloodChooserFragment.OnFragmentInteractionListener {
        private int mPosition = 0;
        private FragmentManager mFragmentManager;
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        public int getCurrentPosition(){
            return mPosition;
        }

        @Override
        public void onDialogFragmentInteraction() {
            TrackerHelper.Log("DFI", "0000-1111");
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                default:
                    Bundle args1 = new Bundle();
                    args1.putInt("ID", mGroupId);
                    args1.putByte("STATUS", (byte) 1);
                    Fragment pf = new BloodFoodFragment();
                    pf.setArguments(args1);
                    return pf;
                case 1:
                    Bundle args2 = new Bundle();
                    args2.putInt("ID", mGroupId);
                    args2.putByte("STATUS", (byte) 0);
                    Fragment nf = new BloodFoodFragment();
                    nf.setArguments(args2);
                    return nf;
                case 2:
                    Bundle args3 = new Bundle();
                    args3.putInt("ID", mGroupId);
                    args3.putByte("STATUS", (byte) 2);
                    Fragment ng = new BloodFoodFragment();
                    ng.setArguments(args3);
                    return ng;
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of pages getItem and getPageTitle handle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased with the device locale, so case rules follow the user's
            // language.
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.title_positive).toUpperCase(l);
                case 1:
                    return getString(R.string.title_neutral).toUpperCase(l);
                case 2:
                    return getString(R.string.title_negative).toUpperCase(l);
            }
            // Positions outside 0..2 have no title.
            return null;
        }
    }
}
