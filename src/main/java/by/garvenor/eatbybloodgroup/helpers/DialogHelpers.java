package by.garvenor.eatbybloodgroup.helpers;

import androidx.fragment.app.FragmentManager;

import by.garvenor.eatbybloodgroup.fragments.DialogBloodChooserFragment;
import by.garvenor.eatbybloodgroup.fragments.DialogFoodInfoFragment;
import by.garvenor.eatbybloodgroup.fragments.DialogNewUserFragment;

public class DialogHelpers  {


	/**
	 * Each dialog is shown under a fixed fragment tag.
	 */
	public static void changeBloodGroup(FragmentManager fragmentManager){
		DialogBloodChooserFragment changeBloodGroup = new DialogBloodChooserFragment();
		changeBloodGroup.show(fragmentManager, "CHANGE_BLOOD_GROUP");
	}

	public static void showFoodInfo(FragmentManager fragmentManager, int foodId, String foodTitle){
		// Create an instance of the dialog fragment and show it
		DialogFoodInfoFragment foodInfo = DialogFoodInfoFragment.newInstance(foodId, foodTitle);
		foodInfo.show(fragmentManager, "SHOW_FOOD_INFO");
	}

	public static void addNewUser(FragmentManager fragmentManager){
		// Create an instance of the dialog fragment and show it
        DialogNewUserFragment newUser = DialogNewUserFragment.newInstance();
        // Adding and editing share the tag "ADD_NEW_USER".
        newUser.show(fragmentManager, "ADD_NEW_USER");
	}

	/**
	 * An id of 0 shows no dialog at all.
	 */
	public static void editUser(FragmentManager fragmentManager, int id){
		// Create an instance of the dialog fragment and show it
        if (id!=0)
            DialogNewUserFragment.newInstance(id).show(fragmentManager, "ADD_NEW_USER");
	}

}
