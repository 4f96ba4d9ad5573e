/*
 * Cursor adapter that fills each list row's text from the title column of the food-status view and
 * stripes the rows with alternating background colours. Each row is inflated from the layout id
 * given to the constructor and bound at once. That layout must hold a TextView with id textView
 * and a RelativeLayout with id item.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;

public class CustomListAdapter extends SimpleCursorAdapter {

	private final LayoutInflater mInflater;
	private final int mListItemLayoutId;


	public CustomListAdapter( final Context context, final int listItemLayout, final Cursor cursor, final String[] from, final int[] to, final int flags) {
		super(context, listItemLayout, cursor, from, to, flags);
		mInflater = LayoutInflater.from(context);
		mListItemLayoutId = listItemLayout;
	}

	@Override
	public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		final View view = mInflater.inflate(mListItemLayoutId, parent, false);
		// Binding here fills the row as soon as it is inflated, so a new row is never returned
		// empty.
		bindView(view, context, cursor);
		return view;
	}
	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
        if (cursor!=null){
            int position = cursor.getPosition();
            TextView textView = (TextView) view.findViewById(R.id.textView);
            RelativeLayout item = ( RelativeLayout) view.findViewById(R.id.item);
            // The column index is looked up by name on every bind, so the cursor's column order
            // does not matter, only that it includes the title column.
            textView.setText(cursor.getString(cursor.getColumnIndex(EatByBloodGroupContract.ViewFoodStatusEntry.getTitleColumnName())));
            // The parity of the cursor position picks the stripe: row 0 is white, row 1 grey, row
            // 2 white again. Both branches set a colour, so a reused row never keeps its old
            // stripe.
            if ((position % 2) == 0) {
                item.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                item.setBackgroundColor(context.getResources().getColor(R.color.list_item_grey));
            }
        }
	}
}
