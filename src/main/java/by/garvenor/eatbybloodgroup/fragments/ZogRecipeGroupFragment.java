/*
 * Rebuilds the list of new-recipe groups on each resume. It takes per-group counts from
 * BloodGroupDbHelper for the previous update time and reads the groups from the provider sorted by
 * title. Each title is shown with its count in brackets when the count is not zero. The group ids
 * and bare titles are kept in two lists parallel to the rows, so a tap at a position can hand the
 * host the id and the title without the count. The host activity must implement
 * OnZogGroupListener.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.db.models.ZogGroupCounter;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the new recipes, each with its count of unread recipes published since the
 * previous update. A tap hands the group to the host.
 */
public class ZogRecipeGroupFragment extends Fragment implements AdapterView.OnItemClickListener {
    private OnZogGroupListener mListener;
    private ListView mListView;
    /**
     * Entry i of mIds and mTitles belongs to row i of the adapter. Both lists are cleared and
     * refilled together with the rows in onResume.
     */
    private final List<Integer> mIds = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public static ZogRecipeGroupFragment newInstance() {
        return new ZogRecipeGroupFragment();
    }

    public interface OnZogGroupListener {
        void onZogGroupInteraction(int id, String title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time when the host does not implement the
        // listener.
        mListener = (OnZogGroupListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_products, container, false);
        mListView = (ListView) v.findViewById(R.id.productsList);
        mListView.setOnItemClickListener(this);
        return v;
    }

    /**
     * The counts are read again on every resume, so a recipe read in the meantime is no longer
     * counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<ZogGroupCounter> counters = new BloodGroupDbHelper(getActivity())
                .getZogGroupCounters(MenuHelpers.getPrevUpdateString(getActivity()));
        List<String> rows = new ArrayList<>();
        mIds.clear();
        mTitles.clear();
        Cursor c = getActivity().getContentResolver().query(EatByBloodGroupContract.ZogGroupEntry.CONTENT_URI,
                new String[]{EatByBloodGroupContract.ZogGroupEntry._ID, EatByBloodGroupContract.ZogGroupEntry.COLUMN_NAME_TITLE},
                null, null, EatByBloodGroupContract.ZogGroupEntry.COLUMN_NAME_TITLE);
        try {
            while (c.moveToNext()) {
                int count = 0;
                for (ZogGroupCounter counter : counters) {
                    // A linear search over the counters. A group with no counter keeps count 0,
                    // and if an id appeared twice the later counter would win.
                    if (counter.Id == c.getInt(0)) count = counter.Count;
                }
                mIds.add(c.getInt(0));
                mTitles.add(c.getString(1));
                // A group titled Soups with a counter of 3 shows "Soups (3)". A count of 0 shows
                // just "Soups".
                rows.add(count != 0 ? c.getString(1) + " (" + count + ")" : c.getString(1));
            }
        } finally {
            c.close();
        }
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // mListener is null after onDetach, and a click is then ignored.
        if (mListener != null) {
            mListener.onZogGroupInteraction(mIds.get(position), mTitles.get(position));
        }
    }
}
