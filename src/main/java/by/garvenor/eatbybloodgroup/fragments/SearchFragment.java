/*
 * Searches foods by name and lists the matches, with live suggestions while the user types. Each
 * text change asks BloodGroupDbHelper for suggestions and swaps a new suggestions adapter into the
 * SearchView. A submit or a suggestion click runs the full food search through setSearchCursor,
 * which replaces the list adapter and shows a notice when nothing matched. Tapping a result opens
 * a food info dialog for its id and title. The close button drops the list adapter, clears the
 * query and blanks the notice.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.db.SuggestionProductCursorAdapter;
import by.garvenor.eatbybloodgroup.helpers.DialogHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

public class SearchFragment extends Fragment implements
        SearchView.OnQueryTextListener,
        SearchView.OnSuggestionListener,
        AdapterView.OnItemClickListener{

    /**
     * Holds the title taken from the last clicked suggestion.
     */
    private String mCurFilter;
    private SearchView mSearch;
    /**
     * Holds the current result cursor. It is null after the close button or after a search that
     * found nothing.
     */
    private SimpleCursorAdapter mAdapter;
    private AbsListView mListView;
    private BloodGroupDbHelper mDb;
    /**
     * The root view is kept so that setEmptyText can find the empty view after onCreateView.
     */
    private View mView;

    public SearchFragment() {
    }

    /**
     * Attaches an empty arguments bundle.
     */
    public static SearchFragment newInstance() {
            SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is built from the activity's base context, so getActivity has to be non-null
        // here.
        mDb = new BloodGroupDbHelper(this.getActivity().getBaseContext());

        // Starts with no cursor, so the list stays empty until the first search replaces this
        // adapter.
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.list_item_0, null,
                new String[]{EatByBloodGroupContract.FoodEntry.getTitleColumnName()},
                new int[]{R.id.foodGroupName1}, 0);


    }

    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_search, container, false);

        mSearch = (SearchView) mView.findViewById(R.id.searchView12);
        // Looks up the SearchView's inner text field by its framework resource name. The null
        // check below lets the colour change be skipped when no such field is found.
        int id = mSearch.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearch.findViewById(id);

        if(textView != null) {
            textView.setTextColor(Color.BLACK);
            textView.setHintTextColor(Color.BLACK);
        }

        mSearch.setOnQueryTextListener(this);
        mSearch.setOnSuggestionListener(this);
        mSearch.setQueryHint(getString(R.string.search_hint));
        // Keeps the field expanded rather than collapsed to an icon, and shows a submit button.
        mSearch.setIconified(false);
        mSearch.setIconifiedByDefault(false);
        mSearch.setSubmitButtonEnabled(true);

        mListView = (AbsListView) mView.findViewById(android.R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        //clear search FIELD
        ImageView imageButton = (ImageView)mView.findViewById(R.id.search_close_btn);
        // Replaces the close button's own handling. The list loses its adapter, the query text is
        // cleared without a submit, and any notice text is blanked.
        imageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter = null;
                        mListView.setAdapter(mAdapter);
                        mSearch.setQuery(null, false);
                        setEmptyText("");
                    }
                });

        return mView;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // The suggestions adapter's item is its cursor moved to the clicked row. The title column
        // is found by name.
        SQLiteCursor cursor = (SQLiteCursor) mSearch.getSuggestionsAdapter().getItem(position);
        int indexColumnSuggestion = cursor.getColumnIndex(EatByBloodGroupContract.FoodEntry.getTitleColumnName());

        // submit is false so onQueryTextSubmit does not also fire, and the search runs once below.
        // Returning true keeps SearchView from running its own suggestion action. The title is read
        // first, since the text change closes this cursor when it replaces the suggestions.
        mCurFilter = cursor.getString(indexColumnSuggestion);
        mSearch.setQuery(mCurFilter, false);
        mSearch.clearFocus();

        setSearchCursor(mCurFilter);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        TrackerHelper.Log("onQueryTextSubmit", "RISE");
        mSearch.clearFocus();

       // Returns true when the search found rows, which tells SearchView the submit was handled.
       return setSearchCursor(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        TrackerHelper.Log("onQueryTextChange", "TEXT = "+newText);
        // This runs on every text change and queries the database each time. When nothing matches,
        // the previous suggestions adapter stays in place; otherwise its cursor is closed as the
        // new adapter replaces it.
        Cursor cursor = mDb.getSuggestions(newText);
        TrackerHelper.Log("onQueryTextChange", "ROWS = "+cursor.getCount());
        // Zero rows, e.g. for text that matches no food, closes the fresh cursor and returns
        // false.
        if(cursor.getCount()!=0){
            String[] columns = new String[] { EatByBloodGroupContract.FoodEntry.getTitleColumnName()};
            int[] columnTextId = new int[] { android.R.id.text1 };

            SuggestionProductCursorAdapter searchAdapter = new SuggestionProductCursorAdapter(getActivity(),
                    android.R.layout.simple_list_item_1,
                    cursor,columns,columnTextId,0);

            if (mSearch.getSuggestionsAdapter() != null) mSearch.getSuggestionsAdapter().changeCursor(null);
            mSearch.setSuggestionsAdapter(searchAdapter);

            return true;
        }
        else {
            cursor.close();
            return false;
        }
    }

    /*
    Popup on item select
    */
    public void onItemClick(AdapterView<?> listView, View selectedView, int position, long id) {
        // The list item is the result cursor at the tapped row. Id and title are read by column
        // name, so the search query has to return an "_id" column.
        SQLiteCursor item = (SQLiteCursor) listView.getItemAtPosition(position);
        int foodId = item.getInt(item.getColumnIndex("_id"));
        String foodTitle = item.getString(item.getColumnIndex(EatByBloodGroupContract.FoodEntry.getTitleColumnName()));
        TrackerHelper.Log("FOOD", "ID = "+foodId);

        // The dialog is shown through this fragment's fragment manager, with the food's id and
        // title.
        DialogHelpers.showFoodInfo(this.getFragmentManager(), foodId, foodTitle);


    }

    //Method for set alert text
    public void setEmptyText (CharSequence text) {
        // Finds the view with id empty under the root view and sets the text only if that view is
        // a TextView; otherwise nothing changes.
        View emptyView = mView.findViewById(R.id.empty);

        if (emptyView instanceof TextView) {
            ((TextView)emptyView).setText(text);
        }
    }

    private boolean setSearchCursor (String query) {
        // Runs the name search for query through the helper.
        Cursor cursor = mDb.getFoodsSearch(query);
        // Clears any earlier "nothing found" text before the new result is shown, and closes the
        // cursor of the result being replaced.
        setEmptyText("");
        if (mAdapter != null) mAdapter.changeCursor(null);

        // With rows, the titles show in text1 of a two-line list item. With none, e.g. a query for
        // an unknown food, the adapter becomes null, the cursor is closed and the empty text
        // appears.
        if(cursor.getCount()>0) {
            mAdapter = new SimpleCursorAdapter(getActivity(),
                    android.R.layout.simple_list_item_2, cursor,
                    new String[]{EatByBloodGroupContract.FoodEntry.getTitleColumnName()},
                    new int[]{android.R.id.text1}, 0);
        }
        else {
            mAdapter = null;
            cursor.close();
            setEmptyText(getString(R.string.empty_text));
        }

        // A null adapter leaves the list empty.
        mListView.setAdapter(mAdapter);

        return cursor.getCount() > 0;
    }
}
