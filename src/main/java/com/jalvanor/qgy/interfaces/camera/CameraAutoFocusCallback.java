/*
 * Forwards an auto-focus result to a Handler as a message whose obj is the success flag, sent
 * after a 1.5-second delay.
 */
package com.jalvanor.qgy.interfaces.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.utils.LogUtil;

/**
 * Description:自动聚焦的回调
 */
public final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    private static final long FOCUS_MESSAGE_DELAY = 1500L;
    private Handler handler;
    private int messageWhat;

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    /**
     * 对焦完成后延迟通知 handler
     *
     * @param success 对焦是否成功
     * @param camera  相机
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            handler.sendMessageDelayed(message, FOCUS_MESSAGE_DELAY);
            // The handler is cleared after one message, so setHandler must be called before each
            // focus request; otherwise the result is only logged.
            handler = null;
        } else {
            LogUtil.debug("Got auto-focus callback, but no handler for it");
        }
    }
}
