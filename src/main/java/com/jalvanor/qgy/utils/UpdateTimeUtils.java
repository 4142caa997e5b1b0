/*
 * Saves the last refresh time under one fixed preferences key, as decimal text.
 */
package com.jalvanor.qgy.utils;

import com.jalvanor.qgy.application.MyApplication;

/**
 * Remembers when a list was last refreshed.
 */
public class UpdateTimeUtils {

    private static final String KEY_LAST_UPDATE_TIME = "last_update_time";

    /** Stores the time in milliseconds in the app's config preferences. */
    public static void saveLastUpdateTime(long timeMillis) {
        // The time is stored as text, e.g. 1234 becomes "1234", so whoever reads it must parse it
        // back to a long.
        AppPreferences.getInstance().setValue(MyApplication.instance, KEY_LAST_UPDATE_TIME,
                String.valueOf(timeMillis));
    }
}
