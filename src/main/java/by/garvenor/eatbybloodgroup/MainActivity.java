/*
 * Hosts one content container and chooses which screen fills it. Drawer clicks, the back key, the
 * new-recipes notification intent and fragment callbacks all set currentFragment and call
 * bindFragment. bindFragment replaces the container's fragment, reports a screen name to
 * TrackerHelper and shows the matching title from mTitle. currentFragment is saved with the
 * instance state and read back in onCreate, and a restored activity skips the notification check.
 * When GlobalSettings.isEnglish() is false, a periodic NewRecipesWorker job is scheduled and a
 * broadcast receiver keeps the ZOG recipes drawer badge current. That receiver is unregistered in
 * onDestroy under the same condition.
 */
package by.garvenor.eatbybloodgroup;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.fragments.AboutFragment;
import by.garvenor.eatbybloodgroup.fragments.BaseTextFragment;
import by.garvenor.eatbybloodgroup.fragments.DesktopFragment;
import by.garvenor.eatbybloodgroup.fragments.DialogBloodChooserFragment;
import by.garvenor.eatbybloodgroup.fragments.RecipeGroupsFragment;
import by.garvenor.eatbybloodgroup.fragments.SearchFragment;
import by.garvenor.eatbybloodgroup.fragments.SelectFoodGroupFragmentP;
import by.garvenor.eatbybloodgroup.fragments.UsersFragment;
import by.garvenor.eatbybloodgroup.fragments.ZogRecipeGroupFragment;
import by.garvenor.eatbybloodgroup.helpers.DialogHelpers;
import by.garvenor.eatbybloodgroup.helpers.GlobalSettings;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;
import by.garvenor.eatbybloodgroup.interfaces.ICallFragmentListener;

import com.crashlytics.android.Crashlytics;
import com.kobakei.ratethisapp.RateThisApp;
import com.mikepenz.iconics.typeface.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Acts as the callback target for several fragments. Recommendation and ZOG group picks open other
 * activities, the blood group dialog refreshes the menu and current screen, and callFragment
 * switches screens. onFragmentInteraction and both query-text handlers do nothing.
 */
public class MainActivity extends BaseActionBarActivity implements RecommendationListFragment.Callbacks,
                                                                      SelectFoodGroupFragmentP.OnFragmentInteractionListener,
                                                                      DialogBloodChooserFragment.OnFragmentInteractionListener,
                                                                      RecipeGroupsFragment.OnRgFragmentInteractionListener,
                                                                      ZogRecipeGroupFragment.OnZogGroupListener,
                                                                      ICallFragmentListener,
                                                                      SearchView.OnQueryTextListener {
    /**
     * Screen ids held in currentFragment and switched on by bindFragment. Fragments can also pass
     * them to callFragment. An id outside 0 to 9 falls into bindFragment's default branch and
     * shows the desktop.
     */
    public static final int FRAGMENT_DESKTOP = 0;
    public static final int FRAGMENT_DESCRIPTION = 1;
    public static final int FRAGMENT_PRODUCTS = 2;
    public static final int FRAGMENT_SEARCH = 3;
    public static final int FRAGMENT_RECOMMENDATION = 4;
    public static final int FRAGMENT_QUESTION = 5;
    public static final int FRAGMENT_ABOUT = 6;
    public static final int FRAGMENT_RECIPES = 7;
    public static final int FRAGMENT_RECIPES_ZOG = 8;
    public static final int FRAGMENT_USERS = 9;

    /**
     * Extra key and value that mark an intent as coming from the new-recipes notification.
     * onNewIntent acts only when the extra equals VAL_NOTIFY_NEWEST exactly.
     */
    public final static String ARG_NOTIFY_NEWEST = "NOTIFY_NEWEST";
    public final static String VAL_NOTIFY_NEWEST = "NEWEST";
    public final static String KEY_BLOOD_ID = "BLOOD_ID";
    /**
     * Window in milliseconds for the double back press on the desktop. It is compared against
     * KeyEvent times, which use the same millisecond clock.
     */
    private static final int PERIOD = 2000;
    /**
     * Id of the new-recipes notification, which onNewIntent cancels once that notification has
     * opened the activity.
     */
    public final static int NOTIFCATION_NEWEST = 34;
    /**
     * Identifier given to the ZOG recipes drawer item; the broadcast receiver searches the drawer
     * items for it to update the badge.
     */
    private int DRAWER_ZOG_RECIPES = 456;

    /**
     * Title shown in the action bar. It is set by bindFragment, drawer clicks and
     * onSectionAttached, and restoreActionBar applies it again.
     */
    private String mTitle;
    /**
     * While true, the blood group menu action does not open its dialog. It is also passed to every
     * MenuHelpers.setBloodGroupMenu call.
     */
    private boolean mIsSearchFragment = false;
    /**
     * Null until buildDrawer runs in onCreate. onKeyDown checks for null before using it, but the
     * receiver and the MenuHelpers calls receive it as it is.
     */
    public static Drawer.Result drawerResult = null;

    private Menu mMenu;

    /**
     * Event time of the last back press that showed the exit toast; it starts at 0.
     */
    private long lastPressedTime;
    /**
     * Count of unread ZOG recipes, computed in onCreate before buildDrawer so getDrawerItems can
     * use it as the first badge text.
     */
    private int count;
    private BloodGroupDbHelper db;

    // Updates the badge of the ZOG recipes drawer item with the received counter
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, and a count of 0 leaves the current badge untouched
            // rather than clearing it.
            int newRecipesCount = intent.getIntExtra(NewRecipesWorker.ARG_AFFECTED_RECIPES, 0);
            TrackerHelper.Log("receiver", "here is " + newRecipesCount);
            if (newRecipesCount != 0) {
                // Scans every drawer item for the ZOG identifier. Only a PrimaryDrawerItem gets
                // the badge, so a count of 3 shows "3". The adapter is notified so the list
                // redraws, and the loop stops at the first match.
                for (IDrawerItem item : drawerResult.getDrawerItems()) {
                    if (item.getIdentifier() == DRAWER_ZOG_RECIPES) {
                        if (item instanceof PrimaryDrawerItem) {
                            ((PrimaryDrawerItem) item).setBadge(String.valueOf(newRecipesCount));
                            drawerResult.getAdapter().notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Result type of getScreenOrientation, which only ever returns PORTRAIT or LANDSCAPE.
     */
    public enum Orientations {ORIENTATION_UNDEFINED, ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Crash reporting is started before the layout is inflated, so failures later in onCreate
        // are reported too.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Reads back the screen id stored by onSaveInstanceState. A fresh start always begins on
        // the desktop.
        if (savedInstanceState != null) {
            currentFragment = savedInstanceState.getInt(ARG_SAVED_FRG);
        } else {
            currentFragment = FRAGMENT_DESKTOP;
        }

        // The recipe features run only when the app is not in English. The receiver registered
        // here is unregistered in onDestroy under the same condition.
        if (!GlobalSettings.isEnglish()) {
            registerReceiver(receiver, new IntentFilter(NewRecipesWorker.CHANNEL_COUNTER));

            // The worker runs only while a network connection is available.
            final Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            PeriodicWorkRequest request = new PeriodicWorkRequest
                    .Builder(NewRecipesWorker.class, NewRecipesWorker.NOTIFY_INTERVAL, NewRecipesWorker.TIME_UNIT,
                            NewRecipesWorker.FLEX_INTERVAL, NewRecipesWorker.TIME_UNIT)
                    .addTag("NewRecipesWorker").setConstraints(constraints).build();
            // A unique name with REPLACE means each onCreate replaces any pending schedule under
            // "NewRecipesWorker". At most one such periodic job exists, and its timing restarts
            // whenever the activity is created.
            WorkManager.getInstance(this.getApplicationContext()).enqueueUniquePeriodicWork(
                    "NewRecipesWorker", ExistingPeriodicWorkPolicy.REPLACE, request);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        mTitle = (String) getTitle();
        db = new BloodGroupDbHelper(this);
        // Caches ZOG recipe ids and the ids for the current blood group in the shared AppManager
        // instance. The blood group is read once here, so a later group change does not refresh
        // gbRecipes in this method.
        AppManager.getInstance().zogRecipes = db.getZogReipesId();
        AppManager.getInstance().gbRecipes = db.getGbRecipesId(MenuHelpers.getBloogGroup(getApplicationContext()));
        // A missing preference reads as 0, and 0 opens the blood group dialog. Its result comes
        // back through onDialogFragmentInteraction.
        int blood_id = getSharedPreferences(getString(R.string.prefered_file_name), Context.MODE_PRIVATE).getInt(KEY_BLOOD_ID, 0);
        if (blood_id == 0) DialogHelpers.changeBloodGroup(fragmentManager);
        bindFragment(this.getSupportFragmentManager());
        setToolbar();

        // The launch intent goes through the same path as later intents. A start from the
        // new-recipes notification therefore replaces the fragment bound just above with the ZOG
        // recipes screen. A recreation keeps the restored fragment instead.
        if (savedInstanceState == null) onNewIntent(getIntent());

        // The unread count depends on the stored previous-update date. It must be computed before
        // buildDrawer, because getDrawerItems reads count when it builds the badge.
        String dateString = MenuHelpers.getPrevUpdateString(this);
        count = db.getZogCountUnreadRecipes(dateString);
        buildDrawer();

        // RateThisApp thresholds of 7 days since install and 7 launches. init must come first so
        // the config is in place, then onCreate records this launch, then the dialog is shown only
        // if the library decides the criteria are met.
        RateThisApp.Config config = new RateThisApp.Config(7, 7);
        config.setTitle(R.string.rta_dialog_title);
        config.setMessage(R.string.rta_dialog_message);
        config.setNoButtonText(R.string.rta_dialog_no);
        config.setYesButtonText(R.string.rta_dialog_ok);
        config.setCancelButtonText(R.string.rta_dialog_cancel);
        RateThisApp.init(config);
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

    }

    /**
     * Bundle key for currentFragment. The initial -1 is always overwritten in onCreate before
     * bindFragment reads it.
     */
    private final String ARG_SAVED_FRG = "C_FRGMT";
    private int currentFragment = -1;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the visible screen across recreation; onCreate reads this value and then skips the
        // notification check.
        savedInstanceState.putInt(ARG_SAVED_FRG, currentFragment);
    }


    /**
     * Builds the navigation drawer and stores it in the static drawerResult. It relies on mToolbar
     * being set, so onCreate calls it after setToolbar.
     */
    private void buildDrawer() {

        drawerResult = new Drawer()
                .withActivity(this)
                .withToolbar(mToolbar)
                .withDrawerWidthDp(290)
                .withActionBarDrawerToggle(true)
                .withHeader(R.layout.drawer_header)
                .withDrawerItems(getDrawerItems())
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View pView) {
                        // Hides the soft keyboard when a view has focus, then moves focus to the
                        // drawer view so keyboard input does not stay with the screen behind it.
                        InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (MainActivity.this.getCurrentFocus() != null)
                            inputMethodManager.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);

                        pView.requestFocus();
                    }

                    @Override
                    public void onDrawerClosed(View pView) {
                    }

                    @Override
                    public void onDrawerSlide(View pView, float pV) {
                    }
                })
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pI, long pL, IDrawerItem pIDrawerItem) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // Items are matched by name resource rather than identifier, because
                        // several items have no identifier and search and recipes both use 3. A
                        // Nameable item whose name matches no case changes nothing except applying
                        // the current mTitle again.
                        if (pIDrawerItem instanceof Nameable) {
                            switch (((Nameable) pIDrawerItem).getNameRes()) {
                                case R.string.title_main:
                                    // Each case sets the id before bindFragment, which reads it.
                                    // The mTitle set afterwards repeats what bindFragment already
                                    // set.
                                    currentFragment = FRAGMENT_DESKTOP;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.app_name);
                                    break;
                                case R.string.title_description:
                                    currentFragment = FRAGMENT_DESCRIPTION;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_description);
                                    break;
                                case R.string.title_about:
                                    currentFragment = FRAGMENT_ABOUT;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_about);
                                    break;
                                case R.string.title_products:
                                    currentFragment = FRAGMENT_PRODUCTS;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_products);
                                    break;
                                case R.string.title_question:
                                    currentFragment = FRAGMENT_QUESTION;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_question);
                                    break;
                                case R.string.title_recomend:
                                    currentFragment = FRAGMENT_RECOMMENDATION;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_recomend);
                                    break;
                                case R.string.title_search:
                                    currentFragment = FRAGMENT_SEARCH;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_search);
                                    break;
                                case R.string.title_recipes:
                                    currentFragment = FRAGMENT_RECIPES;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_recipes);
                                    break;
                                case R.string.title_recipes_zog:
                                    currentFragment = FRAGMENT_RECIPES_ZOG;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_recipes_zog);
                                    break;
                                case R.string.title_users:
                                    currentFragment = FRAGMENT_USERS;
                                    bindFragment(fragmentManager);
                                    mTitle = getString(R.string.title_users);
                                    break;

                            }
                            setActionBarTitle(mTitle);
                        }
                    }
                })
                .withOnDrawerItemLongClickListener(new Drawer.OnDrawerItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l, IDrawerItem iDrawerItem) {
                        // Returns false for every item, so long presses are not consumed.
                        if (iDrawerItem instanceof SecondaryDrawerItem) {
                        }
                        return false;
                    }
                })
                .build();

    }

    /**
     * The list order is the drawer order. The recipe entries and their divider are added only when
     * not in English. The ZOG item carries DRAWER_ZOG_RECIPES so the receiver can find it.
     */
    private ArrayList<IDrawerItem> getDrawerItems() {
        ArrayList<IDrawerItem> res = new ArrayList<>();

        res.add(new PrimaryDrawerItem()
                .withName(R.string.title_main)
                .withIcon(FontAwesome.Icon.faw_home)
                .withIconColor(getResources().getColor(R.color.red))
                .withSelectedTextColor(getResources().getColor(R.color.red))
                .withSelectedIconColor(getResources().getColor(R.color.red))
                .withIdentifier(1));

        res.add(new PrimaryDrawerItem().withName(R.string.title_users).withIcon(FontAwesome.Icon.faw_user).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));

        res.add(new PrimaryDrawerItem().withName(R.string.title_description).withIcon(FontAwesome.Icon.faw_file_text).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));

        res.add(new PrimaryDrawerItem().withName(R.string.title_recomend).withIcon(FontAwesome.Icon.faw_hand_o_right).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));
        res.add(new SectionDrawerItem().withName(R.string.title_item_products));
        res.add(new PrimaryDrawerItem().withName(R.string.title_products).withIcon(FontAwesome.Icon.faw_list).withIdentifier(2).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));
        res.add(new PrimaryDrawerItem().withName(R.string.title_search).withIcon(FontAwesome.Icon.faw_search).withIdentifier(3).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));
        if (!GlobalSettings.isEnglish()) {
            res.add(new DividerDrawerItem());
            res.add(new PrimaryDrawerItem().withName(R.string.title_recipes).withIcon(FontAwesome.Icon.faw_cutlery).withIdentifier(3).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));
            // A count of 0 gives an empty badge; for example a count of 5 gives "5".
            res.add(new PrimaryDrawerItem().withName(R.string.title_recipes_zog).withIcon(FontAwesome.Icon.faw_heartbeat).withIdentifier(DRAWER_ZOG_RECIPES).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)).withBadgeTextColor(getResources().getColor(R.color.red_FE)).withBadge(count != 0 ? "" + count : ""));
        }

        res.add(new DividerDrawerItem());
        res.add(new PrimaryDrawerItem().withName(R.string.title_question).withIcon(FontAwesome.Icon.faw_question).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));
        res.add(new PrimaryDrawerItem().withName(R.string.title_about).withIcon(FontAwesome.Icon.faw_info).withIconColor(getResources().getColor(R.color.red)).withSelectedTextColor(getResources().getColor(R.color.red)).withSelectedIconColor(getResources().getColor(R.color.red)));
        return res;
    }

    /**
     * Replaces the container content for currentFragment and sets mTitle to match. The default
     * branch shares the desktop case, so -1 or any unknown id shows the desktop. The products
     * screen reports no tracker screen name. Description and recommendation texts are chosen by
     * the blood group at the moment of the call.
     */
    private void bindFragment(FragmentManager fragmentManager) {
        switch (currentFragment) {
            case FRAGMENT_DESKTOP:
            default:
                TrackerHelper.setScreen(getApplication(), "Desktop");
                // commit() schedules the transaction, so the new fragment is attached after this
                // method returns, not during it.
                fragmentManager.beginTransaction()
                               .replace(R.id.container, DesktopFragment.newInstance())
                               .commit();
                mTitle = getString(R.string.app_name);
                break;
            case FRAGMENT_DESCRIPTION:
                TextFragmentArgs args_1 = getDescriptionData();
                TrackerHelper.setScreen(getApplication(), "Description");
                fragmentManager.beginTransaction()
                               .replace(R.id.container, BaseTextFragment.newInstance(args_1.getTitle(), args_1.getText()))
                               .commit();
                mTitle = getString(R.string.title_description);
                break;
            case FRAGMENT_PRODUCTS:
                fragmentManager.beginTransaction()
                               .replace(R.id.container, SelectFoodGroupFragmentP.newInstance())
                               .commit();
                mTitle = getString(R.string.title_products);
                break;
            case FRAGMENT_SEARCH:
                TrackerHelper.setScreen(getApplication(), "Search");
                fragmentManager.beginTransaction()
                               .replace(R.id.container, SearchFragment.newInstance())
                               .commit();
                mTitle = getString(R.string.title_search);
                break;

            case FRAGMENT_RECOMMENDATION:
                TrackerHelper.setScreen(getApplication(), "Recommendation");
                TextFragmentArgs args_2 = getRecommendData();
                fragmentManager.beginTransaction()
                               .replace(R.id.container, BaseTextFragment.newInstance(args_2.getTitle(), args_2.getText()))
                               .commit();
                mTitle = getString(R.string.title_recomend);
                break;
            case FRAGMENT_QUESTION:
                TrackerHelper.setScreen(getApplication(), "Question");
                // The constructor takes text first, so question_answer is the body and
                // title_question the heading.
                TextFragmentArgs args_3 = new TextFragmentArgs(getString(R.string.question_answer),
                        getString(R.string.title_question));
                fragmentManager.beginTransaction()
                               .replace(R.id.container, BaseTextFragment.newInstance(args_3.getTitle(), args_3.getText()))
                               .commit();
                mTitle = getString(R.string.title_question);
                break;
            case FRAGMENT_ABOUT:
                TrackerHelper.setScreen(getApplication(), "About");
                fragmentManager.beginTransaction()
                               .replace(R.id.container, AboutFragment.newInstance())
                               .commit();
                mTitle = getString(R.string.title_about);
                break;
            case FRAGMENT_RECIPES:
                TrackerHelper.setScreen(getApplication(), "Recipes");
                fragmentManager.beginTransaction()
                               .replace(R.id.container, RecipeGroupsFragment.newInstance())
                               .commit();
                mTitle = getString(R.string.title_recipes);
                break;
            case FRAGMENT_RECIPES_ZOG:
                TrackerHelper.setScreen(getApplication(), "RecipesZog");
                fragmentManager.beginTransaction()
                               .replace(R.id.container, ZogRecipeGroupFragment.newInstance())
                               .commit();
                mTitle = getString(R.string.title_recipes_zog);
                break;
            case FRAGMENT_USERS:
                TrackerHelper.setScreen(getApplication(), "Users");
                fragmentManager.beginTransaction()
                               .replace(R.id.container, UsersFragment.newInstance())
                               .commit();
                mTitle = getString(R.string.title_users);
                break;
        }
        setActionBarTitle(mTitle);
    }

    /**
     * Only updates mTitle, and the action bar picks it up on the next restoreActionBar. For the
     * desktop it uses title_main, while bindFragment uses app_name.
     */
    public void onSectionAttached(int number) {
        // Other screen ids leave mTitle unchanged.
        switch (number) {
            case FRAGMENT_DESKTOP:
                mTitle = getString(R.string.title_main);
                break;

            case FRAGMENT_DESCRIPTION:
                mTitle = getString(R.string.title_description);
                break;
            case FRAGMENT_PRODUCTS:
                mTitle = getString(R.string.title_products);
                break;
            case FRAGMENT_SEARCH:
                mTitle = getString(R.string.title_search);
                break;
            case FRAGMENT_RECOMMENDATION:
                mTitle = getString(R.string.title_recomend);
                break;
            case FRAGMENT_QUESTION:
                mTitle = getString(R.string.title_question);
                break;
        }
    }

    @Override
    public void restoreActionBar() {

        // mActionBar comes from the base activity. Standard mode with the title shown is needed
        // for setActionBarTitle to be visible.
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        mActionBar.setDisplayShowTitleEnabled(true);
        setActionBarTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Applies mTitle again each time the menu is created.
        restoreActionBar();

        // Kept so onResume and onDialogFragmentInteraction can refresh the blood group item; it
        // stays null until this method first runs.
        mMenu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the blood group dialog; when the user picks a group the dialog calls
        // onDialogFragmentInteraction.
        if (id == R.id.action_main_blood) {
            if (!mIsSearchFragment) {
                DialogHelpers.changeBloodGroup(getSupportFragmentManager());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown after MenuHelpers updates it for the current drawer
        // and search state.
        MenuHelpers.setBloodGroupMenu(this, drawerResult, menu, mIsSearchFragment);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Title and text pair handed to BaseTextFragment. The no-argument constructor leaves both
     * null, and they stay null when the blood group is outside 1 to 4.
     */
    private class TextFragmentArgs {
        private String mText;
        private String mTitle;

        public TextFragmentArgs() {
        }

        public TextFragmentArgs(String pText, String pTitle) {
            mText = pText;
            mTitle = pTitle;
        }

        public void setText(String pText) {
            mText = pText;
        }

        public void setTitle(String pTitle) {
            mTitle = pTitle;
        }

        public String getText() {
            return mText;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * Handles only the back key on ACTION_DOWN and returns true for it; any other key returns
     * false without calling super. An open drawer is closed first. Other screens go back to the
     * desktop, and the desktop needs two presses within PERIOD to finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((drawerResult != null) && drawerResult.isDrawerOpen()) {
                    drawerResult.closeDrawer();
                } else {
                    if (currentFragment == FRAGMENT_DESKTOP) {
                        // With the first press stored at 10000 ms, a second press going down at
                        // 11500 gives 1500, under 2000, so the activity finishes. At 12500 the gap
                        // is 2500, so the toast shows again and 12500 becomes the new reference.
                        if (event.getDownTime() - lastPressedTime < PERIOD) {
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.exit_toast),
                                    Toast.LENGTH_SHORT)
                                 .show();
                            lastPressedTime = event.getEventTime();
                        }
                    } else {
                        currentFragment = FRAGMENT_DESKTOP;
                        bindFragment(getSupportFragmentManager());
                        // Passing false does not fire the click listener, so bindFragment is not
                        // run a second time for the same change.
                        drawerResult.setSelection(FRAGMENT_DESKTOP, false);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The recommendation id goes out as "item_id", and getRecomendTitle turns the same id into
     * "item_title".
     */
    @Override
    public void onRecommendSelected(int id) {
        Intent intent = new Intent(this, RecommendationDetailActivity.class);
        intent.putExtra("item_id", id);
        intent.putExtra("item_title", getRecomendTitle(id));
        startActivity(intent);
    }


    /**
     * Passes the group id and title from the fragment unchanged to the ZOG recipe list activity.
     */
    @Override
    public void onZogGroupInteraction(int id, String title) {
        Intent intent = new Intent(this, ZogRecipeListActivity.class);
        intent.putExtra("item_id", id);
        intent.putExtra("item_title", title);
        startActivity(intent);
    }

    /**
     * Also called from onCreate with the launch intent. Intents without the extra, or with any
     * other value, are ignored. A matching one cancels the notification and switches to the ZOG
     * recipes screen through callFragment.
     */
    @Override
    public void onNewIntent(Intent pIntent) {
        Bundle extras = pIntent.getExtras();
        if (extras != null && extras.containsKey(ARG_NOTIFY_NEWEST)) {
            String pVal = extras.getString(ARG_NOTIFY_NEWEST, "");
            if (pVal.equals(VAL_NOTIFY_NEWEST)) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(MainActivity.NOTIFCATION_NEWEST);
                callFragment(FRAGMENT_RECIPES_ZOG);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackerHelper.Log("ALERT", "MAINACTIVITY onStart");
    }

    /**
     * Uses the same language condition as the registration in onCreate. Setting receiver to null
     * makes a second call skip the unregister.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((receiver != null) && (!GlobalSettings.isEnglish())) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the blood group menu on every resume; mMenu is still null if
        // onCreateOptionsMenu has not run yet.
        MenuHelpers.setBloodGroupMenu(this, drawerResult, mMenu, mIsSearchFragment);
    }

    /**
     * Ignores format. The title is shown only when it is non-null and an action bar exists, and
     * mTitle is not updated, so restoreActionBar brings back the earlier title.
     */
    @Override
    public void onRgFragmentInteraction(String format, String title) {
        if (title != null && getSupportActionBar() != null) {
            setActionBarTitle(title);
        }
    }

    /**
     * Runs after a blood group is chosen. It refreshes the menu, then rebinds the current screen
     * so group-dependent content, such as the description and recommendation texts, reloads.
     */
    @Override
    public void onDialogFragmentInteraction() {
        MenuHelpers.setBloodGroupMenu(this, drawerResult, mMenu, mIsSearchFragment);
        bindFragment(getSupportFragmentManager());
    }

    /**
     * Chooses the description title and text for blood group 1 to 4; any other value returns an
     * object with both fields null.
     */
    private TextFragmentArgs getDescriptionData() {
        TextFragmentArgs res = new TextFragmentArgs();
        int group = MenuHelpers.getBloogGroup(this.getBaseContext());
        switch (group) {
            case 1:
                res.setText(getString(R.string.groups_descr_1));
                res.setTitle(getString(R.string.groups_title_1));
                break;
            case 2:
                res.setTitle(getString(R.string.groups_title_2));
                res.setText(getString(R.string.groups_descr_2));
                break;
            case 3:
                res.setTitle(getString(R.string.groups_title_3));
                res.setText(getString(R.string.groups_descr_3));
                break;
            case 4:
                res.setTitle(getString(R.string.groups_title_4));
                res.setText(getString(R.string.groups_descr_4));
                break;
        }
        return res;
    }

    /**
     * Same choice as getDescriptionData, but with the recommendation texts; groups outside 1 to 4
     * leave both fields null.
     */
    private TextFragmentArgs getRecommendData() {
        TextFragmentArgs res = new TextFragmentArgs();
        int group = MenuHelpers.getBloogGroup(this.getBaseContext());
        switch (group) {
            case 1:
                res.setTitle(getString(R.string.groups_title_1));
                res.setText(getString(R.string.groups_recommend_1));
                break;
            case 2:
                res.setTitle(getString(R.string.groups_title_2));
                res.setText(getString(R.string.groups_recommend_2));
                break;
            case 3:
                res.setTitle(getString(R.string.groups_title_3));
                res.setText(getString(R.string.groups_recommend_3));
                break;
            case 4:
                res.setTitle(getString(R.string.groups_title_4));
                res.setText(getString(R.string.groups_recommend_4));
                break;
        }
        return res;
    }

    /**
     * Accepts any id, and unknown ids show the desktop through bindFragment's default branch. The
     * drawer selection is not changed here.
     */
    @Override
    public void callFragment(int pID) {
        currentFragment = pID;
        bindFragment(getSupportFragmentManager());
    }


    /**
     * Starts from the group 1 title, and only ids 2 to 5 replace it, so 1, 0 or 7 all give
     * recommend_group_1.
     */
    private String getRecomendTitle(int group) {
        String temp = getString(R.string.recommend_group_1);
        switch (group) {
            case 2:
                temp = getString(R.string.recommend_group_2);
                break;
            case 3:
                temp = getString(R.string.recommend_group_3);
                break;
            case 4:
                temp = getString(R.string.recommend_group_4);
                break;
            case 5:
                temp = getString(R.string.recommend_group_5);
                break;

        }
        return temp;
    }

    @Override
    public void onFragmentInteraction(String pData) {

    }

    /**
     * Returning true marks the submit as handled, so SearchView takes no default action for it.
     */
    @Override
    public boolean onQueryTextSubmit(String pS) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String pS) {
        return true;
    }

    //Helpers

    public static Orientations getScreenOrientation(Context pContext) {
        // Compares the default display's width and height. 1080 by 1920 gives portrait, and a
        // square display counts as landscape.
        Display display = ((WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return (size.x < size.y) ? Orientations.ORIENTATION_PORTRAIT : Orientations.ORIENTATION_LANDSCAPE;
    }
}
