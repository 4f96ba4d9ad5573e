package by.garvenor.eatbybloodgroup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;

import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Base of the tests: starts the app as the launcher does and works its screens as a user would.
 * Robolectric keeps library singletons across tests in one process, while each test starts a new
 * application, so they are cleared after each test as a new process would have them.
 */
abstract class AppTestSupport {

    @After
    public void clearProcessSingletons() throws Exception {
        for (String[] field : new String[][]{{"com.squareup.picasso.Picasso", "singleton"},
                {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        MainActivity.drawerResult = null;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a blood group as the chooser does, so the app starts without asking. */
    static void storeBloodGroup(int bloodId) {
        context().getSharedPreferences(context().getString(R.string.prefered_file_name), Context.MODE_PRIVATE)
                .edit().putInt(MainActivity.KEY_BLOOD_ID, bloodId).commit();
    }

    static ActivityController<MainActivity> launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; loaders and REST answers come from other threads. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** The titles of the desktop cards, bound as the list binds them. */
    static List<String> cardTitles(MainActivity activity) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(R.id.rv);
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Runs the worker on a background thread as WorkManager would, while the main looper delivers
     * the REST answer, then delivers what the worker sent. Returns the stored last update as it
     * was when the worker returned.
     */
    static String runNewRecipesWorker() throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        NewRecipesWorker worker = new NewRecipesWorker(context(), params);
        FutureTask<String> work = new FutureTask<>(() -> {
            worker.doWork();
            return MenuHelpers.getLastUpdateString(context());
        });
        new Thread(work).start();
        for (int i = 0; i < 200 && !work.isDone(); i++) {
            Thread.sleep(50);
            idle();
        }
        String lastUpdate = work.get(1, TimeUnit.MILLISECONDS);
        idle();
        return lastUpdate;
    }

    static String zogBadge() {
        for (IDrawerItem item : MainActivity.drawerResult.getDrawerItems()) {
            if (item.getIdentifier() == 456) return ((PrimaryDrawerItem) item).getBadge();
        }
        return null;
    }

    /** Taps the drawer item named by the string resource. */
    static void clickDrawer(int nameRes) {
        ListView list = MainActivity.drawerResult.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Nameable && ((Nameable) item).getNameRes() == nameRes) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + nameRes);
    }

    /** The texts of the shown text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lays the list out so that its rows exist as views. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }
}
