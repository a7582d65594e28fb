/*
 * Holds an app's display name, package name and image URL, set once by the constructor and
 * afterwards only read back through the getters.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

public class AppEntry {
    private String name;
    private String packageName;
    private String imageUrl;

    /**
     * No argument is checked, so null or empty values are stored and later returned unchanged.
     */
    public AppEntry(String name, String packageName, String imageUrl) {
        this.name = name;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
