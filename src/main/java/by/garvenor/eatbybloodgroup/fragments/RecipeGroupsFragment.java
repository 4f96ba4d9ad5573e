/*
 * Shows the recipe groups for the user's blood group as a grid of pictures, and opens a recipe
 * list for the tapped group. onCreate reads the group rows once from BloodGroupDbHelper and picks
 * a drawable for each row from its id. It then builds a GridAdapter over that same cursor and the
 * picture list. onCreateView only attaches this ready adapter to the inflated grid. A tap reads
 * the id and title from the tapped row and starts RecipeListActivity with them. The adapter holds
 * the cursor for the fragment's life, and onDestroy releases it and the database.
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

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.RecipeListActivity;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.helpers.GridAdapter;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;

import java.util.ArrayList;

public class RecipeGroupsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set from the host context in onAttach and cleared in onDetach.
     */
    private OnRgFragmentInteractionListener mListener;
    private GridAdapter mAdapter;
    private GridView mGridView;
    /**
     * One drawable per group row, added in the cursor's row order and handed to GridAdapter next
     * to the cursor.
     */
    private ArrayList<Drawable> images;
    /**
     * Kept so that onDestroy can close the database after the adapter's cursor is released.
     */
    private BloodGroupDbHelper mDb;

    public static RecipeGroupsFragment newInstance () {
        return new RecipeGroupsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = new ArrayList<>();

        // Built from the activity, so onCreate has to run while the fragment is attached.
        mDb = new BloodGroupDbHelper(getActivity());
        // The groups are filtered by the blood group that MenuHelpers reads from the activity.
        // Column 0 of each row holds the group id.
        Cursor c = mDb.getCursorRecipesGroups(MenuHelpers.getBloogGroup(getActivity()));

        // With a null cursor, images stays empty and the adapter is built over null.
        if (c != null) {
            // The walk ends past the last row. The same cursor then goes to the adapter without
            // being closed or queried again.
            while (c.moveToNext()) {
                int groupId = c.getInt(0);
                // Ids 1 to 15 each pick a fixed picture, and any other id, e.g. 16, falls to
                // default_category. So each row adds exactly one drawable.
                switch (groupId) {
                    case 1:
                        images.add(getActivity().getResources().getDrawable(R.drawable.meat));
                        break;
                    case 2:
                        images.add(getActivity().getResources().getDrawable(R.drawable.fish));
                        break;
                    case 3:
                        images.add(getActivity().getResources().getDrawable(R.drawable.tofu));
                        break;
                    case 4:
                        images.add(getActivity().getResources().getDrawable(R.drawable.pasta));
                        break;
                    case 5:
                        images.add(getActivity().getResources().getDrawable(R.drawable.pizza));
                        break;
                    case 6:
                        images.add(getActivity().getResources().getDrawable(R.drawable.bean));
                        break;
                    case 7:
                        images.add(getActivity().getResources().getDrawable(R.drawable.vegetables));
                        break;
                    case 8:
                        images.add(getActivity().getResources().getDrawable(R.drawable.soup));
                        break;
                    case 9:
                        images.add(getActivity().getResources().getDrawable(R.drawable.bread));
                        break;
                    case 10:
                        images.add(getActivity().getResources().getDrawable(R.drawable.salad));
                        break;
                    case 11:
                        images.add(getActivity().getResources().getDrawable(R.drawable.sandwich));
                        break;
                    case 12:
                        images.add(getActivity().getResources().getDrawable(R.drawable.dessert));
                        break;
                    case 13:
                        images.add(getActivity().getResources().getDrawable(R.drawable.sauces));
                        break;
                    case 14:
                        images.add(getActivity().getResources().getDrawable(R.drawable.drink));
                        break;
                    case 15:
                        images.add(getActivity().getResources().getDrawable(R.drawable.snacks));
                        break;
                    default:
                        images.add(getActivity().getResources().getDrawable(R.drawable.default_category));
                }

            }
        }
        // Binds each row's title to the foodGroupName view of its grid cell and passes images for
        // the cell pictures.
        mAdapter = new GridAdapter(getActivity(),
                R.layout.select_food_group_grid_item,
                c,
                new String[]{"title", "_id"},
                new int[]{R.id.foodGroupName},
                0, images);
    }

    /**
     * A new grid is inflated each time the view is recreated, but it reuses the adapter from
     * onCreate, so the query runs once per fragment instance.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_food_group_grid, container, false);

        mGridView = (GridView) v.findViewById(R.id.grid_view);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the groups cursor, then the database it reads from.
        mAdapter.changeCursor(null);
        mDb.getReadableDatabase().close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the listener fails at attach time with this message.
            mListener = (OnRgFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnRgFragmentInteractionListener {
        void onRgFragmentInteraction(String id, String title);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The item at a position is the adapter's cursor moved to that row. Columns 0 and 1 are
        // read by position as the group id and title.
        final Cursor item = (Cursor) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), RecipeListActivity.class);

        // RecipeListActivity receives the id as an int extra under "ID" and the title under
        // "TITLE".
        intent.putExtra("ID", item.getInt(0));
        intent.putExtra("TITLE", item.getString(1));

        startActivity(intent);
    }
}
