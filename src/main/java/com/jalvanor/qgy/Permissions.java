/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.jalvanor.qgy;

public final class Permissions {

    public static final class Permission {
        public static final String jpushPermission = "com.jalvanor.qgy.permission.JPUSH_MESSAGE";
    }
}
