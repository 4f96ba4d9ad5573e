/*
 * Stand-in for the swipe library's cursor adapter, which no registry serves here: a cursor adapter
 * that remembers the swipe layout of each shown position so that it can close it again.
 */
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class CursorSwipeAdapter extends CursorAdapter {
    private final SparseArray<SwipeLayout> mShown = new SparseArray<>();

    protected CursorSwipeAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        mShown.put(position, (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position)));
        return view;
    }

    public void closeItem(int position) {
        SwipeLayout layout = mShown.get(position);
        if (layout != null) layout.close();
    }

    public void closeAllItems() {
        for (int i = 0; i < mShown.size(); i++) mShown.valueAt(i).close();
    }
}
