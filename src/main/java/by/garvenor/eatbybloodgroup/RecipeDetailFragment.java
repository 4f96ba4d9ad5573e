/*
 * Shows one recipe: onCreate loads it from the database by the id in the arguments, and
 * onCreateView fills the title and body and puts the title in the host's action bar.
 */
package by.garvenor.eatbybloodgroup;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.models.Recipe;

public class RecipeDetailFragment extends Fragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_RECIPE_ID = "recipe_id";
    public static final String ARG_TYPE_ID = "type_id";
    private Recipe mItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set; without a recipe id, mItem stays null and the layout is shown
        // empty.
        if (getArguments().containsKey(ARG_RECIPE_ID)) {
            BloodGroupDbHelper helper = new BloodGroupDbHelper(getActivity().getApplicationContext());

            mItem = helper.getRecipe(getArguments().getInt(ARG_RECIPE_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recipe_detail, container, false);

        // The host must be a BaseActionBarActivity. The title is set twice, and the second call
        // leaves it single-line.
        if (mItem != null) {
            ((BaseActionBarActivity) getActivity()).setActionBarTitle(mItem.getTitle());
            ((TextView) rootView.findViewById(R.id.recipe_detail_title)).setText(mItem.getTitle());
            ((BaseActionBarActivity) getActivity()).setActionBarTitle(mItem.getTitle(), true);

            TextView text = ((TextView) rootView.findViewById(R.id.recipe_detail_text));
            if (text!=null){
                // Lets the TextView scroll its own long text.
                text.setMovementMethod(new ScrollingMovementMethod());
                // Headline and body are separated by a blank line.
                text.setText(mItem.getHeadline() + "\n\n" + mItem.getText());
            }

        }

        return rootView;
    }
}
