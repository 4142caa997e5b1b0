package com.jalvanor.qgy.config;

/**
 * Keys and flags shared between screens.
 */
public class AppConstants {

    /** Bundle key of the URL a web view screen opens. */
    public static final String CONTENT = "content";

    /** True while the community tab has unread chat messages; its badge follows it. */
    public static boolean hasUnreadChat;

    /** Set when a new city is chosen, so the points mall reloads once. */
    public static Boolean cityChanged;
}
