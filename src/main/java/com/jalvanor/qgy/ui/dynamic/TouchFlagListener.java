/*
 * Sets the shared HomeFragment.firstLoad flag on a touch-down event (action 0,
 * MotionEvent.ACTION_DOWN). DynamicPtrHandler requires this flag before it allows pull-to-refresh.
 * The listener returns false, so the touch is not consumed.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.MotionEvent;
import android.view.View;

import com.jalvanor.qgy.ui.gamecenter.HomeFragment;

class TouchFlagListener implements View.OnTouchListener {
    final DynamicFragment fragment;

    TouchFlagListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                HomeFragment.firstLoad = true;
                break;
            default:
                break;
        }
        return false;
    }
}
