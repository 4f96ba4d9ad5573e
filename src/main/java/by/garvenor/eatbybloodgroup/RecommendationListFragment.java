package by.garvenor.eatbybloodgroup;

import androidx.fragment.app.Fragment;

/**
 * The list of recommendation groups. Its host is told which group was picked.
 */
public class RecommendationListFragment extends Fragment {

    public interface Callbacks {
        /**
         * Called with the recommendation group id, 1 to 5.
         */
        void onRecommendSelected(int id);
    }
}
