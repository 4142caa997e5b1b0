/*
 * Returns a new ARGB_8888 bitmap whose side is the shorter edge of the source. A circle filling
 * that square is drawn with a shader that samples the source, so only the circle's pixels are set.
 */
package com.jalvanor.qgy.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Image-loader step for head portraits: cuts the centred square of the image into a circle, the
 * corners left transparent.
 */
public class BitmapPostProcessor implements BitmapProcessor {

    @Override
    public Bitmap process(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centre lands on the square's centre: a 300x200 image gives size
        // 200 and a shift of -50 on x and 0 on y.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(shader);
        // Anti-aliasing smooths the circle's edge against the transparent corners.
        paint.setAntiAlias(true);
        // Half the side is the radius, so the circle touches all four edges of the square.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }
}
