/*
 * Grid view that measures as if its height had no practical limit, so it reports the full height
 * of all rows instead of a scrolling viewport.
 */
package com.jalvanor.qgy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以极大的AT_MOST高度测量，使所有行全部展开显示
		final int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted down by two bits because a MeasureSpec keeps its mode in the top two
		// bits and the size must fit in the rest.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
