/*
 * Argument-free callback that AppStateClient.loadState requires as its listener.
 */
package com.google.android.gms.appstate;

public interface OnStateLoadedListener {
    void onStateLoaded();
}
