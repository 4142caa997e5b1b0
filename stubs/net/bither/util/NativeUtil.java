// Stand-in for bither-android-lib's NativeUtil (libjpeg compression through JNI; the native libraries
// can't be had). a(Bitmap, String, boolean) is its obfuscated compressBitmap: here the bitmap is written
// as a JPEG to the given file with Bitmap.compress. The optimize flag (libjpeg Huffman optimisation)
// has no Bitmap.compress counterpart and is ignored.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int QUALITY = 95;

    /** compressBitmap. Failures are printed, as the JNI call reported none to its caller. */
    public static void a(Bitmap bitmap, String fileName, boolean optimize) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
