/*
 * Shows a picture through two matrices. baseMatrix fits the drawable into the view, suppMatrix
 * holds the user's zoom and pan on top of that fit, and apply combines the two into the image
 * matrix after every change. The view keeps the only copy of that result. Scale is read from
 * suppMatrix, so 1x always means "fitted", whatever the picture's pixel size. A fit is redone on
 * every new picture (update) and on every size change (onLayoutChange), because the view is 0×0
 * before its first layout.
 */
package com.jalvanor.qgy.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView photo gestures: the picture is fitted inside the view, two fingers zoom it
 * between 1x and 3x, one finger moves a zoomed picture, a double tap switches between 1x and 2x,
 * and a single tap goes to the OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** A single tap on the view; x and y are in view pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    /**
     * The fit alone, rebuilt by fitBase and never touched by gestures.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, in view pixels, applied after the fit. Reset means 1x, centred.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused on each apply so that gestures allocate no new matrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect with the MATRIX scale type. Any other type would ignore
        // the zoom.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x the picture zooms to 2x, otherwise it returns to 1x. For example, from
                // 2.5x the factor is 1 / 2.5 = 0.4, and scaleBy then resets to the plain fit.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag moves nothing, which leaves the swipe for the parent pager. The pan
                // has no limit, so a zoomed picture can be moved past its edges.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** Fits a new picture inside the view at 1x. */
    public void update() {
        suppMatrix.reset();
        fitBase();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors get every event, so a pinch and the taps or drags are tracked together.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed picture keeps the gesture from a parent pager; at 1x the pager may page.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Returning true keeps the rest of the gesture coming to this view. Without it, moves and
        // the second tap of a double tap would be lost.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits the picture; a move at the same size keeps the
        // current matrices.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            fitBase();
            apply();
        }
    }

    /**
     * Returns the zoom on top of the fit. Only a uniform scale and translation are ever posted, so
     * MSCALE_X equals the scale in both directions.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The result is clamped to 1–3x. For example, at 2.5x a pinch factor of 1.5 would give
        // 3.75, so the target is 3 and the matrix is scaled by 3 / 2.5 = 1.2 about the focus
        // point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        // Reaching 1x also drops any pan, so the fitted picture snaps back to the centre.
        if (target == 1f) {
            suppMatrix.reset();
        }
        apply();
    }

    private void fitBase() {
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // Without a drawable, a laid-out view or a positive intrinsic size, the fit stays
        // identity. onLayoutChange calls this again once the view has a size.
        if (d == null || viewWidth == 0 || viewHeight == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Scales to fit and centres. For example, a 2000×1000 picture in a 1000×1000 view scales
        // by 0.5 and shifts down 250 px.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
    }

    private void apply() {
        // Base first, then supp post-concatenated. The user's scale and pan act in view pixels,
        // which is why focus points and drag distances can be used unchanged.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
