/*
 * PreviewListener whose onChanged does nothing; it only keeps a reference to the activity.
 */
package com.jalvanor.qgy.ui.my;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class SimpleCallback implements PreviewListener {

    final PersonalInfoActivity activity;

    SimpleCallback(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onChanged() {

    }
}
