/*
 * An empty Fragment subclass with no behavior of its own.
 */
package by.garvenor.eatbybloodgroup;

import androidx.fragment.app.Fragment;

public class AFoodFragment extends Fragment {
}
