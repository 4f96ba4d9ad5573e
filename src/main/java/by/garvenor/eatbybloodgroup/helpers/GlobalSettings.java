/*
 * Reports whether the device's default language matches "en", ignoring case; isPro returns false.
 */
package by.garvenor.eatbybloodgroup.helpers;

import java.util.Locale;

public class GlobalSettings {
    public static boolean isEnglish(){
        String lang = Locale.getDefault().getLanguage();
        if (lang.equalsIgnoreCase(Constants.ENG))
            return true;
        else
            return false;
    }

    public static boolean isPro(){
            return false;
    }
}
