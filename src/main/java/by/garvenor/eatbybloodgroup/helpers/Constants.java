/*
 * String constants naming the free and pro edition types and the English and Russian language
 * codes.
 */
package by.garvenor.eatbybloodgroup.helpers;

public class Constants {

    public static final String FREE_TYPE = "free";
    public static final String PRO_TYPE = "pro";
    public static final String ENG = "en";
    public static final String RUS = "ru";

}
