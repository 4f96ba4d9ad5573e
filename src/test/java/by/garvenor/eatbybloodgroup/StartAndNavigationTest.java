/*
 * Tests the main activity's start and navigation, mostly under default resources. They check the
 * first start with the blood group chooser, the extra recipe cards in Russian, and how a chosen
 * group is stored and shown. They also cover the drawer's text screens, recommendation details,
 * back handling, the rating prompt's thresholds and the screen name sent to the tracker. Each test
 * sets its state through storeBloodGroup or shared preferences before launching.
 */
package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import by.garvenor.eatbybloodgroup.fragments.DesktopFragment;
import by.garvenor.eatbybloodgroup.fragments.DialogBloodChooserFragment;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The start, the blood group, the text screens and what runs around them. */
@RunWith(RobolectricTestRunner.class)
public class StartAndNavigationTest extends AppTestSupport {

    @Test
    public void firstStartShowsTheDesktopUnderTheBloodGroupChooser() {
        // With no stored group, the desktop shows group 0 (I) while the chooser dialog is open on
        // top under tag "CHANGE_BLOOD_GROUP".
        MainActivity activity = launch().get();
        assertEquals(Arrays.asList("Description", "Recommendations", "Suitable foods", "Unsuitable foods"), cardTitles(activity));
        assertEquals("Blood group 0 (I)", ((TextView) activity.findViewById(R.id.TextViewHeader)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CHANGE_BLOOD_GROUP") instanceof DialogBloodChooserFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // drawerResult is a static field of MainActivity, so the drawer is reached through the
        // class, not the instance.
        assertTrue(MainActivity.drawerResult.getDrawerItems().size() > 5);
    }

    @Test
    @Config(qualifiers = "ru")
    public void startInRussianAddsTheRecipeCardsAndAStoredGroupIsNotAskedFor() {
        storeBloodGroup(2);
        MainActivity activity = launch().get();
        // Under Russian resources, two recipe cards come before the four cards seen in English.
        assertEquals(Arrays.asList("Рецепты", "Новые рецепты", "Описание", "Рекомендации", "Полезные продукты", "Вредные продукты"),
                cardTitles(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CHANGE_BLOOD_GROUP"));
    }

    @Test
    public void choosingABloodGroupStoresItAndRebuildsTheScreen() {
        storeBloodGroup(1);
        MainActivity activity = launch().get();
        shadowOf(activity).clickMenuItem(R.id.action_main_blood);
        idle();
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // List position 2 stores blood group 3, and choosing it closes the chooser.
        chooser.getListView().performItemClick(null, 2, 2);
        idle();

        assertEquals(3, MenuHelpers.getBloogGroup(activity));
        assertFalse(chooser.isShowing());
        assertEquals("Blood group B (III)", ((TextView) activity.findViewById(R.id.TextViewHeader)).getText().toString());
        // The drawer header button and the toolbar menu icon both switch to the drawable for group
        // 3.
        ImageButton header = MainActivity.drawerResult.getHeader().findViewById(R.id.changeBloodGroup);
        assertEquals(R.drawable.ic_blood_status3, shadowOf(header.getDrawable()).getCreatedFromResId());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(R.drawable.ic_blood_status3,
                shadowOf(toolbar.getMenu().findItem(R.id.action_main_blood).getIcon()).getCreatedFromResId());
    }

    @Test
    public void drawerOpensTheTextScreensOfTheStoredGroup() {
        storeBloodGroup(4);
        MainActivity activity = launch().get();
        Context c = activity;
        // Each pair holds a drawer title and the text its screen must show for group 4. The
        // question screen's text has no group suffix.
        int[][] screens = {{R.string.title_description, R.string.groups_descr_4},
                {R.string.title_recomend, R.string.groups_recommend_4},
                {R.string.title_question, R.string.question_answer}};
        for (int[] screen : screens) {
            clickDrawer(screen[0]);
            assertEquals(c.getString(screen[0]), activity.getSupportActionBar().getTitle().toString());
            assertTrue(texts(activity.findViewById(R.id.container)).contains(c.getString(screen[1])));
        }

        clickDrawer(R.string.title_about);
        assertEquals("About", activity.getSupportActionBar().getTitle().toString());
        // The about text is formatted with the build's version name.
        assertTrue(texts(activity.findViewById(R.id.container)).contains(c.getString(R.string.about_text, BuildConfig.VERSION_NAME)));
    }

    @Test
    public void recommendationDetailsShowTheGroupTextsOfTheStoredBloodGroup() {
        storeBloodGroup(3);
        MainActivity activity = launch().get();
        // With group 3 stored, recommendation 2 opens a detail showing the heading "EXERCISE" and
        // the text recommend_group_2_B.
        activity.onRecommendSelected(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        RecommendationDetailActivity detail = Robolectric.buildActivity(RecommendationDetailActivity.class, started).setup().get();
        idle();
        List<String> shown = texts(detail.findViewById(R.id.container));
        assertEquals(Arrays.asList("EXERCISE", detail.getString(R.string.recommend_group_2_B)), shown);
        assertEquals("Exercise", detail.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backReturnsToTheDesktopAndTwoQuickBacksThereClose() {
        storeBloodGroup(1);
        MainActivity activity = launch().get();
        clickDrawer(R.string.title_search);
        // Back from a screen other than the desktop returns to the desktop and resets the title,
        // without the exit prompt.
        activity.dispatchKeyEvent(new KeyEvent(1_000, 1_000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DesktopFragment);
        assertEquals("Eat by blood group", activity.getSupportActionBar().getTitle().toString());

        // On the desktop, the first back only shows the exit toast. The next press comes 2.5 s
        // later, past the two-second window, so it asks again. The press 0.5 s after that finishes
        // the activity.
        activity.dispatchKeyEvent(new KeyEvent(10_000, 10_000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        activity.dispatchKeyEvent(new KeyEvent(12_500, 12_500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertFalse("a back after more than two seconds asks again", activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(13_000, 13_000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptShowsOnceLaunchesAndDaysReachTheThresholds() {
        storeBloodGroup(1);
        Context c = context();
        // Installed 3 days ago with 10 launches: there are enough launches but too few days, so no
        // dialog.
        c.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_install_date", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).putInt("rta_launch_times", 10).commit();
        launch();
        assertNull("enough launches, too few days", ShadowAlertDialog.getLatestAlertDialog());

        // Installed 8 days ago with 5 stored launches: the first launch makes six and shows
        // nothing, and the seventh shows the dialog. The day threshold therefore lies above 3 and
        // at most 8.
        c.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_install_date", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).putInt("rta_launch_times", 5).commit();
        launch();
        assertNull("enough days, six launches", ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(c.getString(R.string.rta_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(c.getString(R.string.rta_dialog_message), shadowOf(dialog).getMessage().toString());
        assertEquals(c.getString(R.string.rta_dialog_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void eachScreenSendsItsScreenView() {
        storeBloodGroup(1);
        MainActivity activity = launch().get();
        BloodGroupApplication app = (BloodGroupApplication) activity.getApplication();
        // The tracker's "&cd" field holds the last screen name sent, so each check reads what the
        // newest screen reported.
        assertEquals("Desktop", app.getTracker(BloodGroupApplication.TrackerName.APP_TRACKER).get("&cd"));
        clickDrawer(R.string.title_search);
        assertEquals("Search", app.getTracker(BloodGroupApplication.TrackerName.APP_TRACKER).get("&cd"));
        clickDrawer(R.string.title_users);
        assertEquals("Users", app.getTracker(BloodGroupApplication.TrackerName.APP_TRACKER).get("&cd"));
    }
}
