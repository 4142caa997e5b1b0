/*
 * Replaces the height spec given by the parent with an AT_MOST spec, so the list measures itself
 * as tall as all its rows instead of scrolling.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that shows all its rows at once, for use inside a scrolling parent.
 */
public class MyOpenListView extends ListView {

    public MyOpenListView(Context context) {
        super(context);
    }

    public MyOpenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height a MeasureSpec can carry, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; only the height is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
