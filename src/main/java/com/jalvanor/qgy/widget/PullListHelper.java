/*
 * Keeps all pull state for one ListView and is driven by that list's onTouchEvent. The list passes
 * each event here first and uses its own handling only when this returns false. The refreshing and
 * loading flags block re-entry and are cleared only by stopRefresh and stopLoadMore. The header
 * and footer are added to the list in the constructor.
 */
package com.jalvanor.qgy.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalvanor.qgy.R;

/**
 * The pull-to-refresh header and load-more footer shared by XListView and XExpandableListView.
 * At the top of the list a downward drag shows the header, and letting go past the threshold
 * starts a refresh. With pull-load on, the footer is shown at the end of the list: tapping it, or
 * letting go of an upward drag past the threshold at the end, starts a load. A refresh or load
 * runs until stopRefresh or stopLoadMore; a second one is not started meanwhile.
 */
final class PullListHelper {

    private final ListView list;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    /**
     * The drag distance needed to refresh or load is 60 dp, which is 120 px at a density of 2.0.
     */
    private final int threshold;
    private XListView.IXListViewListener listener;
    /**
     * On by default, so the footer is visible and tappable until setPullLoadEnable(false).
     */
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 marks that no press has been recorded for the current gesture.
     */
    private float downY = -1;

    PullListHelper(ListView list) {
        this.list = list;
        threshold = (int) (60 * list.getResources().getDisplayMetrics().density);
        header = new LoadingLayout(list.getContext());
        header.setVisibility(View.GONE);
        // Passing false makes the header row not selectable, so it never acts as a list item; its
        // extra data is null.
        list.addHeaderView(wrap(header), null, false);
        footer = new LoadingLayout(list.getContext());
        // The footer starts visible with the pull-to-load prompt, which matches the default of
        // pullLoadEnable.
        footer.setStateText(R.string.widget_pull_to_load);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the footer passes the same guards as a pull-up.
                startLoadMore();
            }
        });
        list.addFooterView(wrap(footer), null, false);
    }

    /** A GONE header inside a wrapper takes no height in the list. */
    private static View wrap(View content) {
        FrameLayout wrapper = new FrameLayout(content.getContext());
        wrapper.addView(content);
        return wrapper;
    }

    void setListener(XListView.IXListViewListener listener) {
        this.listener = listener;
    }

    void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Turning pull-load off only hides the footer; a load already running keeps its flag until
        // stopLoadMore.
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    void setRefreshTime(String time) {
        header.setLastUpdatedLabel(time);
    }

    void stopRefresh() {
        refreshing = false;
        // The header is hidden at once, with no animation.
        header.setVisibility(View.GONE);
    }

    void stopLoadMore() {
        loading = false;
        // Only the footer text goes back to the prompt; its visibility is left as it is.
        footer.setStateText(R.string.widget_pull_to_load);
    }

    /** @return true when the event moved the header, so the list itself does not scroll */
    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance correct even while the list scrolls
                // under the finger.
                downY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE: {
                // If the down was not seen, the first move becomes the starting point, so dy
                // begins at 0.
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                float dy = ev.getRawY() - downY;
                if (!refreshing && dy > 0 && list.getFirstVisiblePosition() == 0) {
                    header.setVisibility(View.VISIBLE);
                    // With a threshold of 120 px, a drag of 80 px shows pull-to-refresh and a drag
                    // of 150 px shows release-to-refresh.
                    header.setStateText(dy > threshold ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
                    // Returning true keeps the list from scrolling while the header is pulled.
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = downY < 0 ? 0 : ev.getRawY() - downY;
                // Reset before branching, so the next gesture starts fresh whichever branch runs.
                downY = -1;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // This branch consumes the event whether or not a refresh starts.
                if (!refreshing && header.getVisibility() == View.VISIBLE) {
                    // A cancel never refreshes, even past the threshold; it only hides the header.
                    if (up && dy > threshold) {
                        refreshing = true;
                        header.setStateText(R.string.widget_refreshing);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        header.setVisibility(View.GONE);
                    }
                    return true;
                }
                // Dragging up makes dy negative: a finger moving from y 900 to y 700 gives -dy of
                // 200, which is past a 120 px threshold, and the last item must also be visible.
                if (up && -dy > threshold && list.getLastVisiblePosition() == list.getCount() - 1) {
                    startLoadMore();
                }
                return false;
            }
            default:
                return false;
        }
    }

    private void startLoadMore() {
        // Each guard returns without notice: pull-load is off, a load is already running, or there
        // is no listener to call.
        if (!pullLoadEnable || loading || listener == null) {
            return;
        }
        // The flag is set before the listener is called, so a footer tap made during the callback
        // is ignored.
        loading = true;
        footer.setStateText(R.string.widget_load_more_loading);
        listener.onLoadMore();
    }
}
