/*
 * Decodes preview frames on the thread whose Looper it runs on. A decode message carries the frame
 * bytes, with width and height in arg1 and arg2. The frame is rotated, cropped through
 * CameraManager and read by a reader set up with the given hints. The result goes back to the
 * activity's handler as decode_succeeded, with a cropped bitmap, or as decode_failed.
 */
package com.jalvanor.qgy.service.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.CroppedLuminanceSource;
import com.jalvanor.qgy.account.CameraManager;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.jalvanor.qgy.utils.LogUtil;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.Hashtable;

/**
 * Description:图片解码的Handler
 */
public final class DecodeHandler extends Handler {

    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final QrCodeActivity activity;

    public DecodeHandler(QrCodeActivity activity,
                         Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Stops the message loop of this handler's thread, so later messages are not
                // processed.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Replies to activity.getHandler() with decode_succeeded or decode_failed. Exceptions other
     * than ReaderException propagate out.
     */
    private void decodeFrame(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();

        // 将预览帧顺时针旋转90度
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example with width 4 and height 2: pixel x=1, y=0 at index 1 lands at 1*2+2-0-1
                // = 3, which is row 1, column 1 of a frame now 2 wide. Bytes past width*height
                // stay zero.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }

        }

        // Width and height are passed swapped because the rotated frame is height pixels wide and
        // width pixels tall.
        CroppedLuminanceSource source = CameraManager.get().buildLuminanceSource(
                rotatedData, height, width);
        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new HybridBinarizer(
                source));

        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
            System.out.println("rawResult===================>" + rawResult);
        } catch (ReaderException re) {
            // 未识别到条码
        } finally {
            // The reset runs on success and on failure, clearing reader state before the next
            // frame.
            multiFormatReader.reset();
        }
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            LogUtil.debug("Found barcode (" + (end - start) + " ms):\n"
                    + rawResult.toString());

            Message message = Message.obtain(activity.getHandler(),
                    R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", source.toBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(activity.getHandler(),
                    R.id.decode_failed);
            message.sendToTarget();

        }
    }

}
