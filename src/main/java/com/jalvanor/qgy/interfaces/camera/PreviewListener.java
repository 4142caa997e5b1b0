/*
 * Callback interface with one no-argument method that signals a change.
 */
package com.jalvanor.qgy.interfaces.camera;

public interface PreviewListener {
    void onChanged();
}
