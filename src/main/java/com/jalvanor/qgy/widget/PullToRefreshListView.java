/*
 * Gives PullRefreshBase a plain ListView and the two edge tests it needs. Each test reads the
 * list's children and padding to check whether the first or last row is fully in view. Both tests
 * treat an empty list as being at either edge, so on an empty list a drag in either direction can
 * start a pull.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * PullRefreshBase around a ListView; with scroll-load on, a scroll that comes to rest at the end
 * of the list starts a load.
 */
public class PullToRefreshListView extends PullRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the change to idle is checked, so a load is tried once per scroll stop
                // rather than on every scrolled frame; the base class still checks that
                // scroll-load is on.
                if (scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
                    onScrolledToEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // Child 0 is the first visible row, and its top must not be above the top padding, so a
        // row partly scrolled off does not count.
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        // The last child is the last visible row. Its bottom must lie within the height less the
        // bottom padding: with a height of 800 and padding of 0, a bottom at 810 means the row is
        // cut off.
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
