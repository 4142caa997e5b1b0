package com.jalvanor.qgy.ui.sign;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Linear manager that measures itself from its items, so the reward list in the dialog wraps its
 * content. Every item is treated as the size of item 0.
 */
public class SignLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = SignLinearLayoutManager.class.getSimpleName();

    /**
     * Scratch buffer reused on every measure, holding the width at index 0 and the height at index
     * 1.
     */
    private int[] childSizes = new int[2];

    public SignLinearLayoutManager(Context context) {
        super(context);
    }

    public SignLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
        for(int i = 0 ; i< getItemCount() ; i++){
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if(getOrientation() == HORIZONTAL){
                width = width + childSizes[0];
                if(i == 0){
                    height = childSizes[1];
                }
            }else{
                height = height + childSizes[1];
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
     * @param position Unused; the view at position 0 is measured
     * @param widthSpec Measure spec for the child's width
     * @param heightSpec Measure spec for the child's height
     * @param childSizes The measured width and height are set into this int[] such that
     *                   childSizes[0] is measured width and childSizes[1] is measured height.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSizes) {
            // If fetching or measuring throws, the trace is printed and childSizes keeps the
            // previous values, which are zeros on first use.
            try {
                View child = recycler.getViewForPosition(0);
                if(child != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                    child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                            ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                    childSizes[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    childSizes[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(child);
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
            }
    }
}
