/*
 * One-method callback taking a status code and a state key.
 */
package com.google.android.gms.appstate;

public interface OnStateDeletedListener {
    void onStateDeleted(int statusCode, int stateKey);
}
