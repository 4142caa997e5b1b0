/*
 * A ViewPager whose paging can be switched off, and which asks a given ancestor view not to
 * intercept on every touch it dispatches, so a horizontal swipe stays with this pager. While
 * paging is on, the touches it intercepts or handles also update the static HomeFragment.firstLoad
 * flag from the direction of the gesture.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalvanor.qgy.ui.gamecenter.HomeFragment;

@SuppressLint("ClickableViewAccessibility")
public class BaseViewPager extends ViewPager{
    /**
     * Ancestor asked to stop intercepting on each dispatched touch; while null, those requests are
     * skipped.
     */
    private ViewGroup nestedParent;
    private boolean scrollable = true;
    float lastDownX;
    float lastDownY;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup nestedParent) {
        this.nestedParent = nestedParent;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // When paging is off, returning false lets child views keep the whole gesture.
        if (scrollable) {
            if (nestedParent != null) {
                nestedParent.requestDisallowInterceptTouchEvent(true);
            }
            setHomeRefrsh(ev);

            handled = super.onInterceptTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before any check of scrollable, so the ancestor is held off even while paging
        // is disabled.
        if(nestedParent != null){
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        if (nestedParent != null) {
            setHomeRefrsh(ev);
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Movement is measured from the down point. A down at (200,300) then a move to (80,320) gives
     * dx 120 > 100, which sets firstLoad false. A move to (180,360) gives dx 20 and dy 60 > 50,
     * which sets it true. Up and cancel always set it true.
     */
    private void setHomeRefrsh(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = ev.getX();
                lastDownY = ev.getY();
                HomeFragment.firstLoad = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getX() - lastDownX > 100f || (lastDownX - ev.getX()) > 100f) {
                    HomeFragment.firstLoad = false;
                } else if (ev.getY() - lastDownY > 50f) {
                    HomeFragment.firstLoad = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                HomeFragment.firstLoad = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                HomeFragment.firstLoad = true;
                break;

        }
    }

}
