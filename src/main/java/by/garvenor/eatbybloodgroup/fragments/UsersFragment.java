/*
 * Lists users through a CursorLoader on the user content URI, and lets the user add or edit users
 * through dialogs. onCreateView sets up the list with an adapter that holds no cursor, wires the
 * add button and the row taps, and then starts the loader. Each finished load swaps the new cursor
 * into the adapter and shows the empty message only when no rows came back. GlobalSettings.isPro
 * and UserRepository limit adding, and onDestroy destroys the loader.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.helpers.DialogHelpers;
import by.garvenor.eatbybloodgroup.helpers.GlobalSettings;
import by.garvenor.eatbybloodgroup.helpers.UserListAdapter;
import by.garvenor.eatbybloodgroup.helpers.UserRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UsersFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Identifies the single loader and is checked in both onCreateLoader and onLoadFinished.
     */
    private static final int LOADER_ID = 111;
    private ListView listView;
    private UserListAdapter mListAdapter;
    private TextView emptyMessage;


    public static UsersFragment newInstance() {
        UsersFragment fragment = new UsersFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_users, container, false);
        listView = (ListView) v.findViewById(R.id.lv);
        // Created with a null cursor, so rows appear only after onLoadFinished.
        mListAdapter = new UserListAdapter(getContext(), R.layout.cell_user, null);
        emptyMessage = (TextView) v.findViewById(R.id.empty);
        listView.setAdapter(mListAdapter);
        //Pretty add user dialog
        FloatingActionButton fab = (FloatingActionButton)v.findViewById(R.id.fab);
        fab.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without pro, a user can be added only while no user exists; otherwise a
                        // toast reports the limit. With pro, the add dialog opens every time.
                        if(!GlobalSettings.isPro()) {
                            if(UserRepository.isUsersExist()) {
                                Toast.makeText(getContext(), getString(R.string.users_limit), Toast.LENGTH_LONG).show();
                            }
                            else {
                                DialogHelpers.addNewUser(getFragmentManager());
                            }
                        }
                        else {
                            DialogHelpers.addNewUser(getFragmentManager());
                        }
                    }
                });
        //Pretty edit user dialog
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The row item is the adapter's cursor at that position, and a null item
                        // is skipped.
                        Cursor item = (Cursor) parent.getItemAtPosition(position);
                        if (item != null) {
                            int userId = item.getInt(item.getColumnIndex("_id"));
                            // the user with id 0 is not editable
                            if (userId != 0) {
                                DialogHelpers.editUser(getFragmentManager(), userId);

                            }
                        }

                    }
                }
        );

        // initLoader reuses a running loader with this id, so recreating the view does not start a
        // second query.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
        return v;
    }

    /* Loader methods   *************************************************************************/

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_ID:
                // With all of these null, the query returns every column of every user row, in the
                // provider's default order.
                String[] projection = null;
                String sortOrder = null;
                String selection = null;
                String[] selectionArgs = null;


                CursorLoader cursorLoader = new CursorLoader(
                        getContext(),
                        EatByBloodGroupContract.UserEntry.CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder);
                return cursorLoader;
            default:
                // Any other id gets no loader.
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ignores results from other loaders, null data and cursors that are already closed.
        if (loader.getId() == LOADER_ID && data != null && !data.isClosed()) {
            // The empty message is hidden when rows exist and shown for zero rows.
            if(data.getCount()>0) emptyMessage.setVisibility(View.GONE);
                else emptyMessage.setVisibility(View.VISIBLE);
            // swapCursor hands the new cursor to the adapter without closing the old one, because
            // the loader owns and closes its cursors.
            mListAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Drops the adapter's reference to the cursor before the loader closes it.
        mListAdapter.swapCursor(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroying the loader also releases the cursor it holds.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
    }
}
