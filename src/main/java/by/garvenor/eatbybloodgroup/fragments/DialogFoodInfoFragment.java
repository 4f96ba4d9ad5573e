/*
 * Shows a dialog table telling whether one food suits the app's own blood group and each stored
 * user's group. onCreateDialog reads the food id and title from the arguments and loads that
 * food's links into the links field. It then adds one bold default row followed by one row per
 * user. Each row looks up a status with getResult and turns it into a label and a color with
 * getBloodStatus. Rows are striped by their position in the table.
 */
package by.garvenor.eatbybloodgroup.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.models.FoodLink;
import by.garvenor.eatbybloodgroup.db.models.User;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.UserRepository;

public class DialogFoodInfoFragment extends DialogFragment {
    private static final String ARG_FOOD_TITLE = "food_title";
    private static final String ARG_FOOD_ID = "food_id";

    private int mFoodId;
    private String mFoodTitle;

    private TableLayout tableLayout;

    /**
     * The current food's links, loaded in onCreateDialog. getResult reads them, so they must be
     * loaded before any row is added.
     */
    private FoodLink[] links;

    /**
     * Pairs a status label with the color it is drawn in.
     */
    public class TextAndColor {
        private String mText;
        private int mColor;

        public TextAndColor(String text, int color) {
            mText = text;
            mColor = color;
        }

        public String getText() {
            return mText;
        }

        public int getColor() {
            return mColor;
        }
    }

    /**
     * Status 0 maps to neutral in yellow and 1 to positive in green. Every other value, 2
     * included, maps to negative in red.
     */
    private TextAndColor getBloodStatus(Byte status) {
        switch (status) {
            case 0:
                return new TextAndColor(getString(R.string.title_neutral), Color.rgb(247, 228, 17));
            case 1:
                return new TextAndColor(getString(R.string.title_positive), Color.rgb(43, 181, 48));
            default:
                return new TextAndColor(getString(R.string.title_negative), Color.rgb(227, 11, 11));
        }
    }

    public DialogFoodInfoFragment() {
    }

    /**
     * The food id and title travel in the arguments bundle, so they are restored if the framework
     * recreates the dialog.
     */
    public static DialogFoodInfoFragment newInstance(int foodId, String foodTitle) {
        DialogFoodInfoFragment fragment = new DialogFoodInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FOOD_ID, foodId);
        args.putString(ARG_FOOD_TITLE, foodTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mFoodId = getArguments().getInt(ARG_FOOD_ID);
            mFoodTitle = getArguments().getString(ARG_FOOD_TITLE);
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        // this is the layout for this AlertDialog
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent, because the view is handed to the dialog builder rather
        // than attached to a parent here.
        View dialogView = inflater.inflate(R.layout.dialog_food_info_new, null);


        tableLayout = (TableLayout) dialogView.findViewById(R.id.table);
        BloodGroupDbHelper dbHelper = new BloodGroupDbHelper(getActivity());
        links = dbHelper.getLinksByFoodId(mFoodId);

        // The default row is added first, so it sits at index 0 and gets the white background.
        addDefaultRow();

        for(User user: UserRepository.getAllUsers()) {
            addUserRow(user);
        }

        builder.setView(dialogView)
                .setTitle(mFoodTitle)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    // The close button has no extra action; the alert dialog dismisses itself when
                    // a button is clicked.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }

    private void addDefaultRow() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View tableRow = inflater.inflate(R.layout.dialog_food_info_row, null, false);

        TextView nameTextView = (TextView) tableRow.findViewById(R.id.name);
        TextView groupTextView = (TextView) tableRow.findViewById(R.id.group);
        TextView resultTextView = (TextView) tableRow.findViewById(R.id.result);

        nameTextView.setText(getString(R.string.default_name));
        nameTextView.setTypeface(nameTextView.getTypeface(), Typeface.BOLD);

        // The default row uses the group returned by MenuHelpers.getBloogGroup, not a stored
        // user's group.
        int bloogGroup = MenuHelpers.getBloogGroup(getActivity());
        String bloodGroup = UserRepository.getPrettyBloodGroup(bloogGroup);

        groupTextView.setText(bloodGroup);
        groupTextView.setTypeface(groupTextView.getTypeface(), Typeface.BOLD);

        byte status = getResult(bloogGroup);
        TextAndColor textAndColor = getBloodStatus(status);

        resultTextView.setText(textAndColor.getText());
        resultTextView.setTextColor(textAndColor.getColor());
        resultTextView.setTypeface(resultTextView.getTypeface(), Typeface.BOLD);

        tableLayout.addView(tableRow);
        // Even indices get white and odd ones grey. With the default row at 0, the first user row
        // at 1 is grey and the next is white. A row not found, with index -1, keeps its
        // background.
        int rowNumber = tableLayout.indexOfChild(tableRow);
        if (rowNumber != -1) {
            if (rowNumber % 2 == 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.list_item_grey));
            }
        }
    }

    private void addUserRow(User user) {
        // Null users add no row, so the striping still alternates over the rows actually shown.
        if(user == null) {
            return;
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View tableRow = inflater.inflate(R.layout.dialog_food_info_row, null, false);

        TextView nameTextView = (TextView) tableRow.findViewById(R.id.name);
        TextView groupTextView = (TextView) tableRow.findViewById(R.id.group);
        TextView resultTextView = (TextView) tableRow.findViewById(R.id.result);

        nameTextView.setText(user.getName());

        String bloodGroup = UserRepository.getPrettyBloodGroup(user.getBloodGroup());
        groupTextView.setText(bloodGroup);

        byte status = getResult(user.getBloodGroup());
        TextAndColor textAndColor = getBloodStatus(status);

        resultTextView.setText(textAndColor.getText());
        resultTextView.setTextColor(textAndColor.getColor());

        tableLayout.addView(tableRow);
        int rowNumber = tableLayout.indexOfChild(tableRow);
        if (rowNumber != -1) {
            if (rowNumber % 2 == 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.list_item_grey));
            }
        }
    }

    /**
     * Returns the status of the first link whose blood id equals the group. When no link matches
     * it returns 0, which getBloodStatus shows as neutral.
     */
    private byte getResult(int bloodGroup) {
        for(FoodLink link: links) {
            if(link.getBloodId() == bloodGroup) {
                return link.getStatus();
            }
        }

        return 0;
    }
}
