/*
 * Adds only the two constructors, passing context and attributes to MyGridView, so layouts can
 * inflate the same grid under this name.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvanor.qgy.views.MyGridView;

/**
 * The fully expanded grid (all rows shown, for use inside a scrolling parent) under the name the
 * layouts and screens use; the measuring is MyGridView's.
 */
public class MyOpenGridView extends MyGridView {

    public MyOpenGridView(Context context) {
        super(context);
    }

    public MyOpenGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
