/*
 * Swipe-enabled cursor adapter for the user list. Each row shows the user's name and formatted
 * blood group, and swiping reveals a delete action that removes that user through UserRepository
 * and closes the row. Columns are read by name: name, fkBloodId and _id.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import by.garvenor.eatbybloodgroup.R;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.CursorSwipeAdapter;

public class UserListAdapter extends CursorSwipeAdapter {

	private final LayoutInflater mInflater;
    private final int mListItemLayoutId;

    public UserListAdapter( final Context context, final int listItemLayout, final Cursor cursor) {
        super(context, cursor, 0);
        this.mInflater = LayoutInflater.from(context);
        this.mListItemLayoutId = listItemLayout;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe;
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final View view = mInflater.inflate(mListItemLayoutId, parent, false);
        // Binding here fills the row as soon as it is inflated.
        bindView(view, context, cursor);
        return view;
    }
    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        if (cursor!=null){
            final int id;
            try {
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(cursor.getString(cursor.getColumnIndex("name")));
                TextView tvBG = (TextView) view.findViewById(R.id.tv_bg);
                tvBG.setText(UserRepository.getPrettyBloodGroup(cursor.getInt(cursor.getColumnIndex("fkBloodId"))));
                // The delete listener captures this id. The listener is replaced on every bind, so
                // a reused row deletes the user it currently shows.
                id = cursor.getInt(cursor.getColumnIndex("_id"));
                final ConstraintLayout cell = (ConstraintLayout) view.findViewById(R.id.cell);
                final int pos = cursor.getPosition();

                final SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(getSwipeLayoutResourceId(pos));

                LinearLayout del = (LinearLayout)view.findViewById(R.id.delete);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by id first, then closes the open row and marks its position
                        // closed in the adapter's swipe state.
                        UserRepository.deleteUser(id);
                        swipeLayout.close();
                        closeItem(pos);
				    }
			    });
            }catch (Exception ex){
                // Any exception while binding, such as a missing view, is logged. Fields after the
                // failing step keep whatever the reused row showed before.
                Log.i("cursor","error1 "+ex.toString());
            }
        }
    }


    @Override
    public void closeAllItems() {

    }
}
