/*
 * Receives either two competing payloads with a version, or a status code with data, for a key.
 */
package com.google.android.gms.appstate;

public interface AppStateCallbacks {
    void onStateConflict(int stateKey, String version, byte[] localData, byte[] conflictData);

    void onStateUpdated(int statusCode, int stateKey, byte[] data);
}
