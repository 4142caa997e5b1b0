/*
 * Creates a PullListHelper around itself and passes the listener, the pull-load switch, the time
 * label and both stop calls on to it. Touch events go to the helper before the list's own
 * handling.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a pull-to-refresh header and a load-more footer (see PullListHelper).
 */
public class XExpandableListView extends ExpandableListView {

    /** Told of a refresh (pull down) and a load (footer or pull up). */
    public interface IRefreshListener extends XListView.IXListViewListener {
    }

    private final PullListHelper helper;

    public XExpandableListView(Context context) {
        // The one-argument constructor goes through the two-argument one, so the helper is created
        // on both paths.
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper adds its header and footer to this list here, so every instance has them from
        // construction.
        helper = new PullListHelper(this);
    }

    /**
     * IRefreshListener adds nothing to IXListViewListener, so the listener receives onRefresh and
     * onLoadMore.
     */
    public void setIExpandableListViewListener(IRefreshListener listener) {
        helper.setListener(listener);
    }

    public void setPullLoadEnable(boolean enable) {
        helper.setPullLoadEnable(enable);
    }

    public void setRefreshTime(String time) {
        helper.setRefreshTime(time);
    }

    public void stopRefresh() {
        helper.stopRefresh();
    }

    public void stopLoadMore() {
        helper.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper sees each event first; the normal expandable-list handling, scrolling and
        // clicks included, runs only when the helper returns false.
        return helper.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
