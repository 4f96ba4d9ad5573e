package by.garvenor.eatbybloodgroup;

import static org.junit.Assert.*;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertNotNull(rv);
        assertEquals(4, rv.getAdapter().getItemCount());
    }
}
