/*
 * Stand-in for the rating-prompt library, which no registry serves here. It counts the launches and
 * the days since the first launch in its own preferences, and once both reach the configured
 * thresholds it asks for a rating with the configured texts. Rate and No stop the asking; Later
 * starts both counts again.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config sConfig = new Config(7, 10);

    public static void init(Config config) {
        sConfig = config;
    }

    /** Call from the launcher activity's onCreate: counts one launch. */
    public static void onCreate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1).commit();
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())) / DAY_MILLIS;
        if (pref.getBoolean(KEY_OPT_OUT, false) || pref.getInt(KEY_LAUNCH_TIMES, 0) < sConfig.mCriteriaLaunchTimes
                || days < sConfig.mCriteriaInstallDays) {
            return false;
        }
        // In this stub, a title, message or button text that was never set on the Config stays 0
        // and is passed straight to the dialog builder. The library instead falls back to its own
        // default texts when an id is 0.
        new AlertDialog.Builder(context)
                .setTitle(sConfig.mTitleId)
                .setMessage(sConfig.mMessageId)
                .setPositiveButton(sConfig.mYesButtonId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .setNegativeButton(sConfig.mNoButtonId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
                    }
                })
                .setNeutralButton(sConfig.mCancelButtonId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).putInt(KEY_LAUNCH_TIMES, 0).commit();
                    }
                })
                .show();
        return true;
    }

    public static class Config {
        private final int mCriteriaInstallDays;
        private final int mCriteriaLaunchTimes;
        private int mTitleId;
        private int mMessageId;
        private int mYesButtonId;
        private int mNoButtonId;
        private int mCancelButtonId;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }

        public void setTitle(int stringId) { mTitleId = stringId; }
        public void setMessage(int stringId) { mMessageId = stringId; }
        public void setYesButtonText(int stringId) { mYesButtonId = stringId; }
        public void setNoButtonText(int stringId) { mNoButtonId = stringId; }
        public void setCancelButtonText(int stringId) { mCancelButtonId = stringId; }
    }
}
