/*
 * Contract for a pull-to-refresh container around a view of type T. It has separate switches for
 * pull-to-refresh, pull-to-load and load-on-scroll, access to the header and footer loading
 * layouts, and calls that end a refresh or a load, with events delivered to a
 * PullToRefreshListener.
 */
package com.jalvanor.qgy.interfaces.callbacks;

import android.view.View;

import com.jalvanor.qgy.widget.LoadingLayout;
import com.jalvanor.qgy.widget.PullRefreshBase;

public interface PullToRefresh<T extends View> {

    boolean isPullRefreshEnabled();

    boolean isPullLoadEnabled();

    boolean isScrollLoadEnabled();

    void setPullRefreshEnabled(boolean pullRefreshEnabled);

    void setPullLoadEnabled(boolean pullLoadEnabled);

    void setScrollLoadEnabled(boolean scrollLoadEnabled);

    void setLastUpdatedLabel(CharSequence label);

    LoadingLayout getHeaderLoadingLayout();

    LoadingLayout getFooterLoadingLayout();

    T getRefreshableView();

    void refreshComplete();

    void loadComplete();

    /**
     * Sets the refresh listener
     */
    void setOnRefreshListener(PullRefreshBase.PullToRefreshListener<T> refreshListener);
}
