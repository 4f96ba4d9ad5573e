/*
 * Tests the users screen: the empty state, adding a user through the dialog with name checking,
 * the free edition's one-user limit, editing by tapping a row, and deleting by swiping a row open.
 * fillUserDialog fills and confirms the newest dialog, and swipe sends a horizontal drag. Changes
 * to the list are awaited with waitFor, and the list is laid out before its child views are read.
 */
package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The users list, adding with the free edition's limit, editing, and deleting by a swipe. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends AppTestSupport {

    /**
     * Returns the dialog so the caller can check whether it stayed open, as it must for a blank
     * name.
     */
    private static AlertDialog fillUserDialog(String name, int spinnerPosition) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_name)).setText(name);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(spinnerPosition);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /**
     * Sends down, two moves and up at y = 10 over 150 ms of event time. The midpoint move gives
     * the layout a drag in progress before the release.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void usersAreAddedEditedAndSwipedAway() throws Exception {
        storeBloodGroup(1);
        MainActivity main = launch().get();
        clickDrawer(R.string.title_users);
        ListView list = main.findViewById(R.id.lv);
        TextView empty = main.findViewById(R.id.empty);
        waitFor(() -> list.getAdapter().getCount() == 0 && empty.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.fab).performClick();
        idle();
        // A name of only spaces counts as empty: the dialog stays open and the name field shows an
        // error.
        AlertDialog dialog = fillUserDialog("  ", 0);
        assertTrue("an empty name is refused", dialog.isShowing());
        assertEquals("Enter a name", ((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError().toString());
        // Spinner position 2 gives "B (III)", as the row below shows.
        fillUserDialog("Anna", 2);
        assertFalse(dialog.isShowing());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        layout(list);
        assertEquals(Arrays.asList("Anna", "B (III)"), texts(list.getChildAt(0).findViewById(R.id.cell)));

        main.findViewById(R.id.fab).performClick();
        idle();
        // With one user stored, the add button is refused by a toast and no new dialog opens.
        assertEquals("The free edition keeps one user.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        idle();
        assertEquals("Anna", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).getText().toString());
        // Spinner position 3 gives "AB (IV)"; the row is laid out again inside waitFor until the
        // edit shows.
        fillUserDialog("Anna K", 3);
        waitFor(() -> {
            layout(list);
            return texts(list.getChildAt(0)).contains("Anna K");
        });
        assertTrue(texts(list.getChildAt(0)).contains("AB (IV)"));

        SwipeLayout row = list.getChildAt(0).findViewById(R.id.swipe);
        View delete = row.findViewById(R.id.delete);
        // A 300 px drag to the left opens the row: the cell moves left by the delete button's
        // width. The width is checked to be positive so the match is not just zero against zero.
        swipe(row, 400, 100);
        assertEquals(-delete.getWidth(), row.findViewById(R.id.cell).getTranslationX(), 0.5f);
        assertTrue(delete.getWidth() > 0);
        delete.performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
