package by.garvenor.eatbybloodgroup.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import by.garvenor.eatbybloodgroup.MainActivity;
import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;

/**
 * Lets the user pick one of the four blood groups. The choice is stored as BLOOD_ID 1 to 4 in the
 * preferences file, and then the host activity is told.
 */
public class DialogBloodChooserFragment extends DialogFragment {

    public interface OnFragmentInteractionListener {
        void onDialogFragmentInteraction();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Spinner and list positions start at 0 while blood groups start at 1.
        int checked = MenuHelpers.getBloogGroup(getActivity()) - 1;
        return new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle(R.string.choose_blood_group)
                .setSingleChoiceItems(R.array.blood_types, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().getSharedPreferences(getString(R.string.prefered_file_name), Context.MODE_PRIVATE)
                                .edit().putInt(MainActivity.KEY_BLOOD_ID, which + 1).commit();
                        if (getActivity() instanceof OnFragmentInteractionListener) {
                            ((OnFragmentInteractionListener) getActivity()).onDialogFragmentInteraction();
                        }
                        dismiss();
                    }
                })
                .create();
    }
}
