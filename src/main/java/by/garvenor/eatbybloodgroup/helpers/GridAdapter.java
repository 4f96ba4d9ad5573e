/*
 * Cursor adapter for a grid of food groups. Each cell shows the group title from the cursor and
 * the drawable at the same index as the cursor row in a list the caller supplies.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;

import java.util.ArrayList;

public class GridAdapter extends SimpleCursorAdapter {

	private final LayoutInflater mInflater;
	private final int mListItemLayoutId;
	/**
	 * Must hold at least one drawable per cursor row, in the cursor's row order.
	 */
	private ArrayList<Drawable> images;

	public GridAdapter( final Context context, final int listItemLayout, final Cursor cursor, final String[] from, final int[] to, final int flags, ArrayList<Drawable> images) {
		super(context, listItemLayout, cursor, from, to, flags);
		mInflater = LayoutInflater.from(context);
		mListItemLayoutId = listItemLayout;
		this.images = images;
	}

	@Override
	public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		final View view = mInflater.inflate(mListItemLayoutId, parent, false);
		bindView(view, context, cursor);
		return view;
	}
	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
        if (cursor!=null){
			int position = cursor.getPosition();
			TextView textView = (TextView) view.findViewById(R.id.foodGroupName);
			ImageView iv = (ImageView) view.findViewById(R.id.image);
            textView.setText(cursor.getString(cursor.getColumnIndex(EatByBloodGroupContract.GroupEntry.getTitleColumnName())));
			// For example, the fourth row (position 3) gets images.get(3). A list shorter than the
			// cursor throws IndexOutOfBoundsException here.
			iv.setImageDrawable(images.get(position));
        }
	}
}
