/*
 * Application subclass whose onCreate only runs the default platform startup.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import android.app.Application;

public class my_app extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
