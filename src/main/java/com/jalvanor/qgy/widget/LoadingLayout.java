/*
 * A vertical, centred LinearLayout built in code from two TextViews. The state line is always
 * shown; the time line is shown only while it has text.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a pull-to-refresh list: a line saying what a pull does now, and below it
 * the last update time once one is set.
 */
public class LoadingLayout extends LinearLayout {

    private final TextView stateText;
    private final TextView timeText;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 10 dp in pixels: at a density of 2.0 this is 20 px of padding on every side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText);
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        // Hidden from the start, so until a time is set the layout is only as tall as the state
        // line.
        timeText.setVisibility(View.GONE);
        addView(timeText);
    }

    public void setStateText(int resId) {
        // Takes a string resource id; the pull, release, refreshing and loading prompts are passed
        // this way.
        stateText.setText(resId);
    }

    /** An empty label hides the time line. */
    public void setLastUpdatedLabel(CharSequence label) {
        timeText.setText(label);
        timeText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
