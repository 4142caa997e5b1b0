/*
 * Toggles the recording screen between the front and back cameras on each click, using the static
 * RecordVideoActivity.useBackCamera flag as the shared record of which camera is active.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.hardware.Camera;
import android.view.View;

class CameraSwitchClickListener implements View.OnClickListener {
    final RecordVideoActivity activity;

    CameraSwitchClickListener(RecordVideoActivity recordVideoActivity) {
        activity = recordVideoActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped only after settingCamera is called, so once the click finishes it
        // names the camera now in use.
        if (RecordVideoActivity.useBackCamera) {
            activity.recordView.settingCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
            RecordVideoActivity.useBackCamera = false;
        } else {
            activity.recordView.settingCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            RecordVideoActivity.useBackCamera = true;
        }
    }
}
