/*
 * Runs the new-recipes check end to end under Russian resources, against a Python recipes server
 * started as a child process before each test and destroyed after it. The server's address reaches
 * the app through the "recipes.endpoint" system property. Each test enqueues or runs the unique
 * "NewRecipesWorker" work, then reads the outcome from the recipe content provider, the
 * notification with id 34, the drawer badge and the last-update string. The tests cover a
 * notification tap, repeat and failed runs, boot scheduling, and the Russian plural forms of the
 * notification text.
 */
package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.fragments.UsersFragment;
import by.garvenor.eatbybloodgroup.fragments.ZogRecipeGroupFragment;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.services.BootUpReceiver;
import by.garvenor.eatbybloodgroup.services.RecipeLoaderReceiver;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;

/** The new recipes check against the stand-in recipes server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class NewRecipesCheckTest extends AppTestSupport {
    private Process server;
    private NotificationManager notifications;

    @Before
    public void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/recipes-server/recipes_server.py", "--port", "0").start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("recipes.endpoint", line.substring(line.indexOf("http://")));
        notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stopServer() {
        // Clearing the property as well as stopping the process keeps a dead endpoint from leaking
        // into later tests in the same JVM.
        server.destroy();
        System.clearProperty("recipes.endpoint");
    }

    /**
     * Counts recipes of one recipe group that are still flagged unread, by querying the provider
     * for ids with that recipeTypeId and unread = 1; the cursor is closed by try-with-resources.
     */
    private int unread(int groupId) {
        try (Cursor c = context().getContentResolver().query(EatByBloodGroupContract.ZogRecipeEntry.CONTENT_URI,
                new String[]{"_id"}, "recipeTypeId = ? AND unread = 1", new String[]{String.valueOf(groupId)}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void newRecipesAreStoredNotifiedAndShown() throws Exception {
        storeBloodGroup(1);
        ActivityController<MainActivity> main = launch();
        // Launching the main activity alone must already have enqueued the unique work, before the
        // test runs it by hand.
        List<WorkInfo> work = WorkManager.getInstance(context()).getWorkInfosForUniqueWork("NewRecipesWorker").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        String lastBefore = MenuHelpers.getLastUpdateString(context());

        // The work is over only once the answer is stored.
        assertNotEquals(lastBefore, runNewRecipesWorker());

        Notification notification = shadowOf(notifications).getNotification(34);
        // The tap intent has to be immutable; the shadow reports the flag the PendingIntent was
        // created with.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertEquals("Новые рецепты", shadowOf(notification).getContentTitle());
        assertEquals("2 рецепта", shadowOf(notification).getContentText());
        assertEquals("2", zogBadge());
        // The old recipe on the server was not let through; the two new ones are stored unread, one
        // in a group that is new to the app.
        assertEquals(3, unread(2));
        assertEquals(1, unread(4));

        // Delivering the saved tap intent to the running activity must cancel notification 34 and
        // open the recipe-group screen, where "Салаты (1)" shows the unread count of that group.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        main.newIntent(tapped);
        idle();
        assertNull(shadowOf(notifications).getNotification(34));
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof ZogRecipeGroupFragment);
        assertTrue(texts(main.get().findViewById(R.id.container)).contains("Салаты (1)"));

        // Started from the notification, the app keeps the screen the user went to when it is
        // recreated, e.g. on rotation.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, tapped).setup();
        idle();
        clickDrawer(R.string.title_users);
        started.recreate();
        idle();
        // The users screen chosen after the start survives recreation even though the tap intent
        // points at the recipe groups.
        assertTrue(started.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof UsersFragment);
    }

    @Test
    public void nothingNewOrNoServerLeavesEverythingAsItWas() throws Exception {
        storeBloodGroup(1);
        launch();
        // The first run stores the two new recipes; cancelAll clears its notification so that any
        // later post would show up.
        runNewRecipesWorker();
        notifications.cancelAll();
        String last = MenuHelpers.getLastUpdateString(context());

        // A second run against the same server finds nothing new: no notification, and the badge
        // stays at "2".
        runNewRecipesWorker();
        assertNull(shadowOf(notifications).getNotification(34));
        assertEquals("2", zogBadge());

        // Nothing listens on this port, so the run fails to connect and must leave the last-update
        // string untouched.
        System.setProperty("recipes.endpoint", "http://127.0.0.1:" + freePort());
        runNewRecipesWorker();
        assertNull(shadowOf(notifications).getNotification(34));
        assertEquals(last, MenuHelpers.getLastUpdateString(context()));
    }

    /**
     * Binds a socket on port 0 to get a port from the OS, then closes it, so the port is free but
     * very likely unused when the worker connects.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void bootSchedulesTheCheckAndTheNotificationTakesThePluralForm() throws Exception {
        // The boot broadcast alone must enqueue the unique work.
        new BootUpReceiver().onReceive(context(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(WorkInfo.State.ENQUEUED,
                WorkManager.getInstance(context()).getWorkInfosForUniqueWork("NewRecipesWorker").get().get(0).getState());

        // Russian plural rules: 1 and 21 take "рецепт", 3 and 22 take "рецепта", and 5, 11 and 112
        // take "рецептов". Cases 11 and 112 check that the teens override the last digit.
        String[][] cases = {{"1", "1 рецепт"}, {"3", "3 рецепта"}, {"5", "5 рецептов"}, {"11", "11 рецептов"},
                {"21", "21 рецепт"}, {"22", "22 рецепта"}, {"112", "112 рецептов"}};
        for (String[] c : cases) {
            Intent intent = new Intent(NewRecipesWorker.CHANNEL_NOTIFICATION)
                    .putExtra(NewRecipesWorker.ARG_AFFECTED_RECIPES, Integer.parseInt(c[0]));
            // The receiver gets an intent with the count extra and reposts notification 34, so
            // each assertion reads the text for the current case.
            new RecipeLoaderReceiver().onReceive(context(), intent);
            assertEquals(c[1], shadowOf(shadowOf(notifications).getNotification(34)).getContentText());
        }
    }
}
