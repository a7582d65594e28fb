// Stand-in for RateThisApp's launch prompt, which no registry serves: written from its callers
// in MainActivity.setupRatePrompt. It counts the launches and the days since the first one, and
// once both reach the thresholds it asks the user once, handing each answer to the callback.
package com.kobakei.ratethisapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class RateThisApp {
    static final String PREFS = "launch_prompt";
    static final String FIRST_LAUNCH = "first_launch";
    static final String LAUNCHES = "launches";
    static final String ANSWERED = "answered";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config thresholds = new Config(7, 10);
    private static Callback callback;

    public static class Config {
        final int days;
        final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }

    public static void init(Config config) {
        thresholds = config;
    }

    public static void setCallback(Callback listener) {
        callback = listener;
    }

    // records the first launch and counts this one
    public static void onCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).apply();
    }

    // shows the prompt once both thresholds are met and it was not answered before
    public static boolean showRateDialogIfNeeded(Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis())) / DAY_MILLIS;
        if (prefs.getBoolean(ANSWERED, false) || days < thresholds.days || prefs.getInt(LAUNCHES, 0) < thresholds.launches) {
            return false;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Any button, Cancel too, stops the prompt for good, unlike RateThisApp, which
                // opens the store on Yes and asks again later after Cancel.
                prefs.edit().putBoolean(ANSWERED, true).apply();
                if (callback == null) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.onYesClicked();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callback.onNoClicked();
                } else {
                    callback.onCancelClicked();
                }
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage("Do you like this app?")
                .setPositiveButton("Yes", answer)
                .setNegativeButton("No", answer)
                .setNeutralButton("Cancel", answer)
                .show();
        return true;
    }
}
