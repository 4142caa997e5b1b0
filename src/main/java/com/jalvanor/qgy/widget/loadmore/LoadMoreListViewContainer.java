/*
 * Supplies the load-more base container with its list and footer handling, treating the first
 * child view as a ListView.
 */
package com.jalvanor.qgy.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 加载更多--Listview
 */
public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    private ListView mListView;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addFooterView(View footView) {
        mListView.addFooterView(footView);
    }

    @Override
    protected void removeFooterView(View footView) {
        mListView.removeFooterView(footView);
    }

    @Override
    protected AbsListView getAbsListView() {
        // The first child must be a ListView or the cast fails. The footer methods above use the
        // ListView cached here, so this must run before them.
        mListView = ((ListView) getChildAt(0));
        return mListView;
    }
}
