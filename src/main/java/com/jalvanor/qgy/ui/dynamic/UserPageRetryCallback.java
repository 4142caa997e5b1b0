/*
 * Callback given to the offline login dialog; when it fires it reloads the user page for the
 * listener's user id, with an empty second argument.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class UserPageRetryCallback implements PreviewListener {
    final UserPageResponseListener responseListener;

    UserPageRetryCallback(UserPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onChanged() {
        responseListener.activity.loadUserPage(responseListener.userId, "");
    }
}
