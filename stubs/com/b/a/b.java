// Stand-in for the launch prompt library that MainActivity.setupEventBus calls under its short
// names (no registry serves it): written from its callers. It counts the launches and the days
// since the first one, and once both reach the thresholds it asks the user once, handing each
// answer to the callback.
package com.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class b {
    static final String PREFS = "launch_prompt";
    static final String FIRST_LAUNCH = "first_launch";
    static final String LAUNCHES = "launches";
    static final String ANSWERED = "answered";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static b_2 thresholds = new b_2(7, 10);
    private static a callback;

    public static class b_2 {
        final int days;
        final int launches;

        public b_2(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public interface a {
        void a();   // Yes

        void b();   // No

        void c();   // Cancel
    }

    public static void a(b_2 config) {
        thresholds = config;
    }

    public static void a(a listener) {
        callback = listener;
    }

    // records the first launch and counts this one
    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).apply();
    }

    // shows the prompt once both thresholds are met and it was not answered before
    public static boolean b(Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis())) / DAY_MILLIS;
        if (prefs.getBoolean(ANSWERED, false) || days < thresholds.days || prefs.getInt(LAUNCHES, 0) < thresholds.launches) {
            return false;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean(ANSWERED, true).apply();
                if (callback == null) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.a();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callback.b();
                } else {
                    callback.c();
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
