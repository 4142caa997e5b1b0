/*
 * Turns a millisecond timestamp into local date-time text, to the minute, for display in lists.
 */
package com.jalvanor.qgy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats message times for lists.
 */
public class CurrentDateUitl {

    /** A time in milliseconds as "yyyy-MM-dd HH:mm" in the local time zone. */
    public static String formatDateTime(long timeMillis) {
        // Creating a formatter on each call means no SimpleDateFormat instance, which holds
        // mutable state, is ever shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timeMillis));
    }
}
