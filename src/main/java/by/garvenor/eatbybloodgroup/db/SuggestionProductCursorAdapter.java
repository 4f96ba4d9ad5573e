/*
 * This cursor adapter turns the chosen product row into its title in the current language, instead
 * of using the default string conversion.
 */
package by.garvenor.eatbybloodgroup.db;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

public class SuggestionProductCursorAdapter extends SimpleCursorAdapter {

    public SuggestionProductCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }

    public SuggestionProductCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // The column is looked up by name on each call, so a language switch makes the adapter
        // read the other title column.
        int title = cursor.getColumnIndex(EatByBloodGroupContract.FoodEntry.getTitleColumnName());
        return cursor.getString(title);
    }
}
