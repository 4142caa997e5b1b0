package com.jalvanor.qgy.ui.sign;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid manager that measures itself from its items, so the grid can wrap its content instead of
 * filling the parent. Every item is treated as the size of item 0.
 */
public class SignGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer reused on every measure, holding the width at index 0 and the height at index
     * 1.
     */
    private int[] childSizes = new int[2];
    public SignGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SignGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Zero items measure 0×0 unless the spec is EXACTLY.
        int items = getItemCount();
        int spanCount = getSpanCount();
        for(int i = 0 ; i< items ; i++){
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if(getOrientation() == HORIZONTAL){
                // A new row (or column, when horizontal) starts when i is a multiple of spanCount.
                if(i%spanCount == 0){
                    width = width + childSizes[0];
                }
                if(i == 0){
                    height = childSizes[1];
                }
            }else{
                if(i%spanCount == 0){
                    height = height + childSizes[1];
                }
                if(i == 0){
                    width = childSizes[0];
                }
            }
        }
        // EXACTLY replaces the computed size with the parent's size. AT_MOST and UNSPECIFIED keep
        // the computed size, even above the AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }
        setMeasuredDimension(width, height);
    }

    /**
     * Measure the first child view and store its size including margins
     * @param recycler The recycler to use to fetch the child view
     * @param position Only checked against the item count; the view at position 0 is measured
     * @param widthSpec Measure spec for the child's width
     * @param heightSpec Measure spec for the child's height
     * @param childSizes The measured width and height are set into this int[] such that
     *                   childSizes[0] is measured width and childSizes[1] is measured height.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSizes) {
        // For a position beyond the item count, or when fetching or measuring throws, childSizes
        // keeps its previous values. These are zeros on first use.
        if(position < getItemCount()) {
            try {
                View child = recycler.getViewForPosition(0);
                if(child != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                    child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                            ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                    childSizes[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    childSizes[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler so layout can reuse it.
                    recycler.recycleView(child);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
