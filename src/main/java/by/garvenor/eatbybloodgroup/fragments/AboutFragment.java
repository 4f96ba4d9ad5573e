package by.garvenor.eatbybloodgroup.fragments;

import by.garvenor.eatbybloodgroup.BloodGroupApplication;
import by.garvenor.eatbybloodgroup.BuildConfig;
import by.garvenor.eatbybloodgroup.R;

/**
 * The about screen: the app's name over its description and version, shown as a text screen.
 */
public class AboutFragment {

    public static BaseTextFragment newInstance() {
        return BaseTextFragment.newInstance(BloodGroupApplication.getContext().getString(R.string.app_name),
                BloodGroupApplication.getContext().getString(R.string.about_text, BuildConfig.VERSION_NAME));
    }
}
