/*
 * Accessors for one int-keyed state entry: local data and version, conflict data and version, and
 * a conflict flag.
 */
package com.google.android.gms.appstate;

public interface AppState extends com.google.android.gms.common.a.c_2<AppState> {
    byte[] getConflictData();

    String getConflictVersion();

    byte[] getLocalData();

    String getLocalVersion();

    int getStateKey();

    boolean hasConflict();
}
