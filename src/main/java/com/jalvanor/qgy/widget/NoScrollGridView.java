/*
 * Keeps MyGridView's behaviour and adds one check when the finger lifts. Only a lift on no item
 * goes to the listener; every other event goes to the grid as usual.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalvanor.qgy.views.MyGridView;

/**
 * Fully expanded grid (MyGridView's measuring) that also reports a tap on its blank area, where
 * no item is, to an ImageClickListener.
 */
public class NoScrollGridView extends MyGridView {

    /** Called when a tap ends where no item is; position is INVALID_POSITION. */
    public interface ImageClickListener {
        /** @return whether the tap is consumed */
        boolean onImageClick(int position);
    }

    /**
     * Null until set; while it is null, every event takes the plain grid path.
     */
    private ImageClickListener invalidPositionListener;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null listener leaves blank-area taps to the grid. */
    public void setOnTouchInvalidPositionListener(ImageClickListener listener) {
        invalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so a press or move on a blank area is handled by the grid as
        // before.
        if (invalidPositionListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position == INVALID_POSITION) {
                // The grid still receives the up event so it can end its own touch handling; the
                // listener alone decides the return value.
                super.onTouchEvent(event);
                return invalidPositionListener.onImageClick(position);
            }
        }
        return super.onTouchEvent(event);
    }
}
