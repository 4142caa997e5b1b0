/*
 * Hands a preview frame to a Handler as one message: arg1 and arg2 carry the camera resolution's x
 * and y, and obj carries the raw frame bytes. The handler is then dropped, so later frames are
 * only logged until setHandler is called again.
 */
package com.jalvanor.qgy.interfaces.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.account.CameraConfigManager;
import com.jalvanor.qgy.utils.LogUtil;

/**
 * Description:预览回调
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {

    private final CameraConfigManager cameraConfig;
    private final boolean oneShot;
    private Handler handler;
    private int messageWhat;

    public CameraPreviewCallback(CameraConfigManager cameraConfigManager, boolean oneShot) {
        this.cameraConfig = cameraConfigManager;
        this.oneShot = oneShot;
    }

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    /**
     * 为一个Preview的回调函数提供预览帧数据
     *
     * @param data   预览帧数据
     * @param camera 相机
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraConfig.getCameraResolution();
        // When oneShot is false, the callback unregisters itself from the camera on the first
        // frame it receives.
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            Message message = handler
                    .obtainMessage(messageWhat, cameraResolution.x,
                            cameraResolution.y, data);
            message.sendToTarget();
            handler = null;
        } else {
            LogUtil.debug("Got preview callback, but no handler for it");
        }
    }
}
