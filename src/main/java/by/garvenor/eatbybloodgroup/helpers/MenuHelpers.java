/*
 * Static helpers for the app's shared preferences file, its menus and simple date arithmetic. Two
 * update timestamps are stored as formatted strings under their own keys and read back as Date
 * values, with a fallback date when a value is missing or cannot be read. setBloodGroupMenu reads
 * the stored blood group id and shows the matching icon in the action bar menu and the drawer
 * header. It then reloads the recipe ids for that group into the AppManager singleton.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import by.garvenor.eatbybloodgroup.AppManager;
import by.garvenor.eatbybloodgroup.MainActivity;
import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;

import com.mikepenz.materialdrawer.Drawer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MenuHelpers {
    // last/previous updates date/time pref key
	private static String LAST_UPD_KEY  = "LAS_UPD";
	/**
	 * Both keys live in the same preferences file as the blood group id.
	 */
	private static String PREV_UPD_KEY  = "PREV_UPD";

    // reads current blood group id from shared preferences
	public static int getBloogGroup(Context context){
		// The blood group defaults to 1 when none is stored.
		SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.prefered_file_name), Context.MODE_PRIVATE);
		return sp.getInt(MainActivity.KEY_BLOOD_ID, 1);
	}
    //fetches date/time of key from shared preferences
	private static Date getDateUpdate(Context context, String key)
	{
		SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.prefered_file_name), Context.MODE_PRIVATE);
		String date_string = sp.getString(key, "");
		Date result;
		// Uses the same pattern that setDateUpdate writes, so stored values parse back. Seconds
		// are kept and milliseconds are lost.
		SimpleDateFormat dateFormat = new SimpleDateFormat("[yyyy/MM/dd - HH:mm:ss]");
		try {
			result = dateFormat.parse(date_string);
		} catch (ParseException e) {
			// Any value that does not match the pattern ends up here and gets the current time
			// moved back by a fixed number of minutes.
			result = MenuHelpers.addMinutesToDate(-32140800,new Date());
		}
		return result;
	}

    //set date/time of key's value to shared preferences
	private static void setDateUpdate(Context context, String key, Date date)
	{
		SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.prefered_file_name), Context.MODE_PRIVATE);
		SimpleDateFormat dateFormat = new SimpleDateFormat("[yyyy/MM/dd - HH:mm:ss]");
		String formatedDate = dateFormat.format(date);
		// commit writes synchronously, so the value is saved when this returns.
		sp.edit().putString(key, formatedDate).commit();
	}

	public static String getLastUpdateString(Context context)
    {
        // This display format differs from the stored one: it puts the month first, while
        // getPrevUpdateString puts the year first.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = getDateUpdate(context,MenuHelpers.LAST_UPD_KEY);
        return sdf.format(date);
    }
    public static String getPrevUpdateString(Context context)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = getDateUpdate(context,MenuHelpers.PREV_UPD_KEY);
        return sdf.format(date);
    }
	public static Date getLastUpdate(Context context)
	{
		return getDateUpdate(context,MenuHelpers.LAST_UPD_KEY);
	}

	public static void setLastUpdate(Context context, Date d)
	{
		setDateUpdate(context, MenuHelpers.LAST_UPD_KEY, d);
	}

	public static Date getPrevUpdate(Context context)
	{
		return getDateUpdate(context,MenuHelpers.PREV_UPD_KEY);
	}

	public static void setPrevUpdate(Context context, Date d)
	{
		setDateUpdate(context, MenuHelpers.PREV_UPD_KEY, d);
	}

	public static void hideKeyboard(Activity activity){
		View v = activity.getCurrentFocus();
		// Without a focused view there is no window token, so nothing is hidden.
		if (v != null) {
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static Date decMinutesToDate(int minute,Date date)
	{
		long time = date.getTime();
		// minute*60000L is computed as a long, so large minute counts do not overflow int. For
		// example, 5 minutes subtracts 300000 ms.
		return new Date(time - minute*60000L);
	}


	public static Date addMinutesToDate(int minute, Date date)
	{
		long time = date.getTime();
		// Negative minutes move the date back, so adding -5 gives the same result as
		// decMinutesToDate(5, date).
		return new Date(time + minute*60000L);
	}

	public static Date addSecondsToDate(int second, Date date)
	{
		long time = date.getTime();
		return new Date(time + second*1000L);
	}
    //sets blood group menu icon and refreshes the recipes of the blood group
	public static void setBloodGroupMenu(Context context, Drawer.Result navigationView, Menu menu, boolean main_window ){

        // Returns before any preference or database work.
        if (context==null || menu == null)
			return;
        TrackerHelper.Log("setBloodGroupMenu", "UP");
		SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.prefered_file_name), Context.MODE_PRIVATE);
		int idBloodGroup = sp.getInt(MainActivity.KEY_BLOOD_ID, 1);
		int icon = R.drawable.ic_blood_status1;
		// Ids 2 to 4 pick their own icon; 1 and any other value keep the status1 icon.
		switch (idBloodGroup){
			case 2: icon = R.drawable.ic_blood_status2; break;
			case 3: icon = R.drawable.ic_blood_status3; break;
			case 4: icon = R.drawable.ic_blood_status4; break;

		}
        // If the menu has no blood group item, this is only logged, and the drawer and recipes are
        // still updated.
        if (menu.findItem(R.id.action_main_blood)== null)
            TrackerHelper.Log("MENU","findItem(R.id.action_main_blood) == null");
        else{
            menu.findItem(R.id.action_main_blood).setIcon(context.getResources().getDrawable(icon));
            TrackerHelper.Log("MENU","findItem(R.id.action_main_blood) != null");
        }

		if (navigationView != null) {
            ImageButton ib = (ImageButton) navigationView.getHeader().findViewById(R.id.changeBloodGroup);
            ib.setImageResource(icon);
		}
		TrackerHelper.Log("MENU","size="+menu.size());
		BloodGroupDbHelper dbHelper = new BloodGroupDbHelper(context);
		// Re-reads the stored id through getBloogGroup and replaces the shared gbRecipes value, so
		// code that reads it sees the current group's recipes.
		AppManager.getInstance().gbRecipes = dbHelper.getGbRecipesId(getBloogGroup(context));

	}

	public static int getFixedPixel(Context context, int pixels){
		// Converts density-independent pixels to device pixels and truncates the result: 70 at
		// density 1.5 gives 105, and 3 at 1.5 gives 4 (4.5 truncated).
		return  (int)  (pixels*(context.getResources().getDisplayMetrics().density));
	}

}
