/*
 * A dialog that adds a new user, or edits an existing one, with a name and a blood group chosen
 * from a spinner. onCreateDialog decides the mode: a non-zero user id in the arguments that the
 * repository resolves to a user switches on edit mode, and configureView then fills the fields
 * from that user. onResume replaces the positive button's handler so that checkData runs first.
 * checkData saves through UserRepository, and the dialog closes only when the name is not blank.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.models.User;
import by.garvenor.eatbybloodgroup.helpers.UserRepository;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DialogNewUserFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {
    private static final String ARG_USER_ID = "user_id";

    /**
     * Set only in onCreateDialog before configureView runs, because configureView reads it to
     * prefill the fields.
     */
    private boolean isEdit = false;

    private TextInputLayout mTextInputLayout;
    private TextInputEditText editText;
    private Spinner spinner;

    /**
     * Non-null exactly when isEdit is true, and checkData changes this same object.
     */
    private User editUser = null;

    public DialogNewUserFragment() {
    }

    public static DialogNewUserFragment newInstance() {
        DialogNewUserFragment fragment = new DialogNewUserFragment();
        return fragment;
    }

    /**
     * onCreateDialog treats id 0 as no user, so calling this with 0 opens an add dialog.
     */
    public static DialogNewUserFragment newInstance(int userId) {
        DialogNewUserFragment fragment = new DialogNewUserFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is fetched here rather than in onCreateDialog because an AlertDialog's
        // buttons exist only once it has been shown.
        final AlertDialog d = (AlertDialog)getDialog();
        if(d != null)
        {
            // Replace the default click handling so the dialog stays open on invalid input
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    boolean wantToCloseDialog = checkData();
                    // When checkData returns false the dialog stays open, showing the error on the
                    // name field.
                    if(wantToCloseDialog)
                        d.dismiss();
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            int userId = getArguments().getInt(ARG_USER_ID);
            if (userId != 0) {
                editUser = getUser(userId);
            }
            if (editUser != null) {
                isEdit = true;
            }
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        // The positive button gets a null listener here; its real handler is attached in onResume.
        builder.setView(configureView())
                .setTitle(isEdit ? R.string.edit_profile : R.string.new_user)
                .setPositiveButton(isEdit ? R.string.save_profile : R.string.add, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    private View configureView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_new_user, null);

        spinner = (Spinner) view.findViewById(R.id.spinner);
        // Create an ArrayAdapter using the string array and a default spinner
        ArrayAdapter aAdapter = ArrayAdapter.createFromResource(getContext(), R.array.blood_types, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        aAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(aAdapter);
        spinner.setOnItemSelectedListener(this);
        // Starts on the first blood type; in edit mode the selection is overridden just below.
        spinner.setSelection(0);

        editText = (TextInputEditText) view.findViewById(R.id.et_name);
        mTextInputLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout);

        // populate data
        if (isEdit) {
            // Spinner positions start at 0 and blood groups at 1, so group 3 sits at position 2.
            // getBloodGroup reverses this by adding 1.
            spinner.setSelection(editUser.getBloodGroup() - 1);
            editText.setText(editUser.getName());
        }

        return view;
    }

    private String getName() {
        // Trimmed so that a name made only of spaces counts as blank in checkData.
        return editText.getText().toString().trim();
    }

    private int getBloodGroup() {
        return spinner.getSelectedItemPosition() + 1;
    }

    private User getUser(int id) {
        return UserRepository.getUser(id);
    }

    private boolean checkData() {
        // A blank name sets the error text on the input layout and returns before anything is
        // saved.
        if (getName().equals("")) {
            mTextInputLayout.setError(getString(R.string.enter_name));
            return false;
        }

        // Clears an error left by an earlier failed attempt.
        mTextInputLayout.setError(null);

        if (isEdit) {
            // update user
            editUser.setName(getName());
            editUser.setBloodGroup(getBloodGroup());

            // In edit mode the fetched User object is changed in place and then handed to
            // updateUser.
            UserRepository.updateUser(editUser);
        } else {
            User user = new User();
            user.setName(getName());
            user.setBloodGroup(getBloodGroup());

            UserRepository.addUser(user);
        }

        return true;
    }

    /**
     * The selection is read directly with getSelectedItemPosition when saving, so these spinner
     * callbacks do nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
