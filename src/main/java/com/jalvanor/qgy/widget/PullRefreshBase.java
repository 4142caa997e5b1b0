/*
 * A vertical LinearLayout that stacks a header, the refreshable view and a footer.
 * onInterceptTouchEvent decides whether a drag belongs to this layout, and onTouchEvent then runs
 * the pull. A subclass supplies the inner view through createRefreshableView and reports through
 * isReadyForPullDown and isReadyForPullUp when that view is at an edge. Refresh and load have
 * separate flags that block restarts. The listener receives this view, and the caller must call
 * refreshComplete or loadComplete to clear the flag and hide the layout.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.callbacks.PullToRefresh;

/**
 * Holds a refreshable view between a header and a footer. When the view is at its top, a
 * downward drag shows the header and letting go past the threshold starts a refresh; when it is at
 * its end and pull-load is on, an upward drag does the same with the footer and a load. Each runs
 * until refreshComplete or loadComplete, and a second one is not started meanwhile. Pull-refresh is
 * on and pull-load and scroll-load are off until set.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout implements PullToRefresh<T> {

    /** Told when a pull down (refresh) or a pull up or scroll to the end (load) starts. */
    public interface PullToRefreshListener<V extends View> {
        void onPullDownToRefresh(PullRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullRefreshBase<V> refreshView);
    }

    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final T refreshableView;
    /**
     * The platform's minimum movement before a drag counts, so taps and small jitters still reach
     * the inner view.
     */
    private final int touchSlop;
    /**
     * 60 dp, which is 120 px at a density of 2.0; it is used for both the refresh and the load
     * gesture.
     */
    private final int threshold;
    private PullToRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean refreshing;
    private boolean loading;
    /**
     * The y of the last ACTION_DOWN, in this layout's coordinates; onTouchEvent measures from it
     * as well.
     */
    private float downY;
    /**
     * Set once a drag is claimed as a pull. They choose the branch onTouchEvent takes and are
     * cleared when the gesture ends.
     */
    private boolean pullingDown;
    private boolean pullingUp;

    public PullRefreshBase(Context context) {
        this(context, null);
    }

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        headerLayout.setVisibility(GONE);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called from the constructor, so a subclass's version runs before that subclass's own
        // fields are initialised and must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // A height of 0 with weight 1 makes the inner view fill whatever height the header and
        // footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerLayout = new LoadingLayout(context);
        footerLayout.setVisibility(GONE);
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The refreshable view shows its first content at the top. */
    protected abstract boolean isReadyForPullDown();

    /** The refreshable view shows its last content at the bottom. */
    protected abstract boolean isReadyForPullUp();

    @Override
    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        // Turning this off only blocks new pulls; a refresh already running stays until
        // refreshComplete.
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        // Read only by onScrolledToEnd, and independent of pullLoadEnabled.
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    @Override
    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    @Override
    public T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void setOnRefreshListener(PullToRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void refreshComplete() {
        refreshing = false;
        // Hides the header at once, even when no refresh is running.
        headerLayout.setVisibility(GONE);
    }

    @Override
    public void loadComplete() {
        loading = false;
        // The footer is shown only during a pull or a load, so it is hidden again here.
        footerLayout.setVisibility(GONE);
    }

    /** Called by a subclass when its view has scrolled to the end. */
    protected void onScrolledToEnd() {
        // Goes through startLoading, so reaching the end during a load is ignored; pullLoadEnabled
        // is not checked on this path.
        if (scrollLoadEnabled) {
            startLoading();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press clears both flags, so the direction of an earlier gesture never
                // carries over.
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Down is tested first, so when both edge checks hold, a positive dy always means
                // refresh. dy must go beyond the slop: with a slop of 16 px, a 17 px drag counts.
                if (dy > touchSlop && pullRefreshEnabled && !refreshing && isReadyForPullDown()) {
                    pullingDown = true;
                } else if (-dy > touchSlop && pullLoadEnabled && !loading && isReadyForPullUp()) {
                    pullingUp = true;
                }
                break;
        }
        // Once a flag is true, the rest of the gesture goes to onTouchEvent and the inner view
        // receives ACTION_CANCEL.
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the down recorded in onInterceptTouchEvent, which sees every ACTION_DOWN
        // before this method does.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both flags were just cleared for this same down in onInterceptTouchEvent, so
                // this returns false.
                return pullingDown || pullingUp;
            case MotionEvent.ACTION_MOVE:
                if (pullingDown) {
                    headerLayout.setVisibility(VISIBLE);
                    // With a threshold of 120 px, a dy of 90 px shows pull-to-refresh and a dy of
                    // 130 px shows release-to-refresh.
                    headerLayout.setStateText(dy > threshold ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
                } else if (pullingUp) {
                    footerLayout.setVisibility(VISIBLE);
                    // An upward drag makes dy negative, hence -dy; the footer reuses the
                    // release-to-refresh text.
                    footerLayout.setStateText(-dy > threshold ? R.string.widget_release_to_refresh : R.string.widget_pull_to_load);
                }
                return pullingDown || pullingUp;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pullingDown) {
                    // Only a lift past the threshold starts a refresh; a cancel or a short pull
                    // hides the header again.
                    if (up && dy > threshold) {
                        refreshing = true;
                        headerLayout.setStateText(R.string.widget_refreshing);
                        if (refreshListener != null) {
                            // refreshing is already set, so a pull begun from inside the callback
                            // is refused.
                            refreshListener.onPullDownToRefresh(this);
                        }
                    } else {
                        headerLayout.setVisibility(GONE);
                    }
                } else if (pullingUp) {
                    if (up && -dy > threshold) {
                        // startLoading shows the footer itself and ignores the call while a load
                        // is running.
                        startLoading();
                    } else {
                        footerLayout.setVisibility(GONE);
                    }
                }
                // Read before the flags are reset, so the result reflects this gesture.
                boolean handled = pullingDown || pullingUp;
                pullingDown = false;
                pullingUp = false;
                return handled;
            default:
                return false;
        }
    }

    private void startLoading() {
        // Reached both from a pull up and from onScrolledToEnd; this flag stops either one from
        // starting a second load.
        if (loading) {
            return;
        }
        loading = true;
        footerLayout.setVisibility(VISIBLE);
        footerLayout.setStateText(R.string.widget_load_more_loading);
        if (refreshListener != null) {
            // The listener is called with the loading flag set and the footer showing;
            // loadComplete undoes both.
            refreshListener.onPullUpToRefresh(this);
        }
    }
}
