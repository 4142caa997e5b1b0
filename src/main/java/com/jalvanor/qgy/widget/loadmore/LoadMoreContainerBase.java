/*
 * Three flags drive this class: loading, has-more and list-empty. tryToPerformLoadMore sets
 * loading and calls the handler, loadMoreFinish clears it and records the other two, and showState
 * turns the three into the footer text each time. The handler must end every load with
 * loadMoreFinish, because nothing else clears the loading flag and no further load can start until
 * it is cleared. The list's own scroll listener belongs to this class, so outside code listens
 * through setOnScrollListener and receives every callback passed on.
 */
package com.jalvanor.qgy.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;

/**
 * Base of the load-more containers. The subclass hands over its list (getAbsListView) and adds or
 * removes the footer on it. A scroll that comes to rest with the last item in view starts a load
 * when there is more to load, or when the list is still empty and loading is shown for the first
 * page; a load in progress is not started again. Tapping the footer also starts a load. The footer
 * stays blank until the first load starts.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    private AbsListView mAbsListView;
    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreHandler mLoadMoreHandler;
    private TextView mFooterView;

    /**
     * Set only by tryToPerformLoadMore and cleared only by loadMoreFinish. While it is true,
     * scrolling and footer taps do nothing.
     */
    private boolean mIsLoading;
    /**
     * The starting state is "no more, empty". Until the first loadMoreFinish, a load therefore
     * starts only when setShowLoadingForFirstPage(true) has been called.
     */
    private boolean mHasMore = false;
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list is taken once the layout's children exist. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAbsListView = getAbsListView();
        // This replaces any listener already on the list. Callers reach the list through
        // setOnScrollListener, and that listener is passed every event before this class checks
        // for the end.
        mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean lastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // A load starts only when a scroll comes to rest, not during a fling, so one swipe
                // to the end makes a single request.
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
                    tryToPerformLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // "Visible" here means within one item of the end. With 20 items, first index 10
                // and 9 shown, 10 + 9 = 19 >= 19 is true even though item 19 is still off screen.
                lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    /** Adds the plain text footer that shows the load state; a second call does nothing. */
    public void useDefaultFooter() {
        if (mFooterView != null) {
            return;
        }
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(android.view.Gravity.CENTER);
        // Converts 12 dp to pixels. At density 2.0 this gives 24 px on each side; the cast
        // truncates any fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(pad, pad, pad, pad);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToPerformLoadMore();
            }
        });
        // The footer may be added before onFinishInflate has stored the list, so the list is
        // fetched here as well.
        if (mAbsListView == null) {
            mAbsListView = getAbsListView();
        }
        addFooterView(mFooterView);
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mListEmpty = emptyResult;
        mIsLoading = false;
        mHasMore = hasMore;
        showState();
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading || mLoadMoreHandler == null) {
            return;
        }
        // A load goes ahead when the server reported more pages, or, before any page has arrived,
        // when first-page loading is switched on. For example, hasMore false with an empty list
        // and the flag false returns here.
        if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
            return;
        }
        // The flag is set before the handler is called. A handler that calls loadMoreFinish
        // synchronously inside onLoadMore then clears it, and the footer ends on the final text
        // instead of "loading".
        mIsLoading = true;
        showState();
        mLoadMoreHandler.onLoadMore(this);
    }

    private void showState() {
        if (mFooterView == null) {
            return;
        }
        // The order sets priority: loading wins over empty, and empty wins over more or no-more.
        // An empty result therefore shows the empty text even when hasMore is true.
        if (mIsLoading) {
            mFooterView.setText(R.string.widget_load_more_loading);
        } else if (mListEmpty) {
            mFooterView.setText(R.string.widget_load_more_empty);
        } else if (mHasMore) {
            mFooterView.setText(R.string.widget_load_more_click);
        } else {
            mFooterView.setText(R.string.widget_load_more_no_more);
        }
    }

    protected abstract void addFooterView(View footView);

    protected abstract void removeFooterView(View footView);

    protected abstract AbsListView getAbsListView();
}
