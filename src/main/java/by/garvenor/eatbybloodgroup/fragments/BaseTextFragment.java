/*
 * Shows a title and a scrollable block of text that are passed in when the fragment is created.
 * newInstance puts both strings into the arguments bundle. onCreate copies them into fields, and
 * onCreateView then writes them into the inflated layout, so both fields are set before the view
 * is built.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import by.garvenor.eatbybloodgroup.R;

public class BaseTextFragment extends Fragment {
    private static final String ARG_PARAM_TEXT = "param_text";
    private static final String ARG_PARAM_TITLE = "param_title";

    private String mParamText;
    private String mParamTitle;

    /**
     * The strings go into the arguments bundle rather than into constructor parameters. The
     * framework keeps the arguments and uses the empty constructor when it recreates the fragment,
     * so the strings survive recreation.
     */
    public static BaseTextFragment newInstance(String title, String text) {
        BaseTextFragment fragment = new BaseTextFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_TITLE, title);
        args.putString(ARG_PARAM_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    public BaseTextFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParamTitle = getArguments().getString(ARG_PARAM_TITLE);
            mParamText = getArguments().getString(ARG_PARAM_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_text, container, false);

        TextView textView = (TextView) view.findViewById(R.id.baseText);
        if(textView != null) {
            // The movement method lets the text view scroll its own content when the text is
            // taller than the view.
            textView.setMovementMethod(new ScrollingMovementMethod());
            textView.setText(mParamText);
        }

        TextView textHeaderView = (TextView) view.findViewById(R.id.baseTitle);
        if(textHeaderView != null) {
            // The title is shown in upper case whatever case it was passed in.
            textHeaderView.setText(mParamTitle.toUpperCase());
        }

        return view;
    }
}
