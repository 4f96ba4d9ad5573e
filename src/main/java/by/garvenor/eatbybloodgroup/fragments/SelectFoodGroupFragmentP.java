/*
 * Shows every food group as a picture grid and opens the product list for the tapped group.
 * onCreate reads the groups once to pick a drawable for each row from its id, then closes that
 * cursor. It then asks BloodGroupDbHelper for a second cursor of the same groups, and the
 * GridAdapter keeps that cursor together with the pictures. The images list follows the row order
 * of the first read. onCreateView attaches the adapter to a new grid, a tap starts
 * ProductsActivity with the group's id and title, and onDestroy releases the adapter's cursor and
 * the database.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import by.garvenor.eatbybloodgroup.ProductsActivity;
import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.helpers.GridAdapter;

import java.util.ArrayList;

public class SelectFoodGroupFragmentP extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set in onAttach and cleared in onDetach. Taps open products only while it is set.
     */
    private OnFragmentInteractionListener mListener;

    private GridAdapter mAdapter;
    /**
     * One drawable per group row, in the order the first query returned the rows.
     */
    private ArrayList<Drawable> images;
    private BloodGroupDbHelper mDb;

    public static SelectFoodGroupFragmentP newInstance() {
        SelectFoodGroupFragmentP fragment = new SelectFoodGroupFragmentP();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        images = new ArrayList<Drawable>();

        mDb = new BloodGroupDbHelper(this.getActivity());
        // Column 0 of each row is read as the group id.
        Cursor c = mDb.getCursorFoodGroups();

        if (c != null) {
            while (c.moveToNext()) {
                int groupId = c.getInt(0);
                // Ids 1 to 14 each map to a fixed picture, and any other id, e.g. 15, gets
                // default_category. So each row adds exactly one drawable.
                switch (groupId) {
                    case 1:
                        images.add(getActivity().getResources().getDrawable(R.drawable.meat));
                        break;
                    case 2:
                        images.add(getActivity().getResources().getDrawable(R.drawable.fish));
                        break;
                    case 3:
                        images.add(getActivity().getResources().getDrawable(R.drawable.bean));
                        break;
                    case 4:
                        images.add(getActivity().getResources().getDrawable(R.drawable.cereals));
                        break;
                    case 5:
                        images.add(getActivity().getResources().getDrawable(R.drawable.bread));
                        break;
                    case 6:
                        images.add(getActivity().getResources().getDrawable(R.drawable.nuts));
                        break;
                    case 7:
                        images.add(getActivity().getResources().getDrawable(R.drawable.vegetables));
                        break;
                    case 8:
                        images.add(getActivity().getResources().getDrawable(R.drawable.fruits));
                        break;
                    case 9:
                        images.add(getActivity().getResources().getDrawable(R.drawable.juices));
                        break;
                    case 10:
                        images.add(getActivity().getResources().getDrawable(R.drawable.drink));
                        break;
                    case 11:
                        images.add(getActivity().getResources().getDrawable(R.drawable.tea));
                        break;
                    case 12:
                        images.add(getActivity().getResources().getDrawable(R.drawable.spices));
                        break;
                    case 13:
                        images.add(getActivity().getResources().getDrawable(R.drawable.oil));
                        break;
                    case 14:
                        images.add(getActivity().getResources().getDrawable(R.drawable.milk));
                        break;
                    default:
                        images.add(getActivity().getResources().getDrawable(R.drawable.default_category));
                }

            }
            // This cursor serves only the picture choice, so it is closed here. The adapter gets
            // its own cursor below.
            c.close();
        }

        // A fresh cursor from getCursorFoodGroups goes to the adapter and stays open until
        // onDestroy. The group title column feeds foodGroupName.
        mAdapter = new GridAdapter(getActivity(),
                R.layout.select_food_group_grid_item,
                mDb.getCursorFoodGroups(),
                new String[]{EatByBloodGroupContract.GroupEntry.getTitleColumnName(), "_id"},
                new int[]{R.id.foodGroupName},
                0, images);
    }

    /**
     * Each new view reuses the adapter from onCreate, so recreating the view does not query again.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_food_group_grid, container, false);

        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host without OnFragmentInteractionListener fails at attach time with this message.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the grid's cursor, then the database it reads from.
        mAdapter.changeCursor(null);
        mDb.getReadableDatabase().close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(String id);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The listener only acts as a gate here. While no host is attached it is null and the tap
        // is ignored.
        if (mListener != null) {
            // The tapped item is the adapter's cursor at that row. The id and title are read by
            // column name.
            final Cursor item = (Cursor) adapterView.getItemAtPosition(position);
            Intent intent = new Intent(this.getActivity(), ProductsActivity.class);

            // ProductsActivity gets the id as an int extra under "ID" and the title under "TITLE".
            intent.putExtra("ID", item.getInt(item.getColumnIndex("_id")));
            intent.putExtra("TITLE", item.getString(item.getColumnIndex(EatByBloodGroupContract.GroupEntry.getTitleColumnName())));

            startActivity(intent);
        }
    }
}
