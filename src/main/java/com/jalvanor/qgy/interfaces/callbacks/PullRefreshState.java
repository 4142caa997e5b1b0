package com.jalvanor.qgy.interfaces.callbacks;

/**
 * State holder for a pull-to-refresh header or footer; onPull receives the pull fraction.
 */
public interface PullRefreshState {

    RefreshState getState();

    void setState(RefreshState state);

    void onPull(float fraction);

    int getContentSize();

    /**
     * 下拉刷新状态
     */
    public static enum RefreshState {
        /**
         * Do not process
         */
        NONE,

        /**
         * State reset
         */
        RESET,

        /**
         * Pull To Refresh Status
         */
        PULL_TO_REFRESH,

        /**
         * Release To Refresh Status
         */
        RELEASE_TO_REFRESH,

        /**
         * Refreshing State
         */
        REFRESHING,

        /**
         * Loading State
         */
        @Deprecated
        LOADING,

        /**
         * Final state for when loading has nothing left to fetch.
         */
        NO_MORE_DATA;
    }
}
