/*
 * Draws a divider between RecyclerView items, using a Drawable (the theme's listDivider or a given
 * resource) or a filled rectangle in a given color. getItemOffsets reserves dividerSize pixels
 * under each item, and onDraw picks one of two loops by orientation. Each loop places the Drawable
 * and, if a Paint was set up, also draws a rectangle at the same bounds. The two-argument
 * constructor checks the orientation and loads listDivider, and the other constructors chain to it
 * before they override the divider or the size.
 */
package com.jalvanor.qgy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One-entry attribute set read from the context's theme; index 0 of the resulting TypedArray
     * is android:listDivider.
     */
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    /**
     * Divider thickness in pixels; it stays 2 unless a later constructor replaces it.
     */
    private int dividerSize = 2;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context
                .obtainStyledAttributes(LIST_DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 设置divide的drawable资源
     *
     * @param context
     * @param orientation
     * @param drawableRes
     */
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableRes);
        // The thickness follows the drawable's own height, e.g. a shape 1 px tall gives a 1 px
        // gap; a drawable with no intrinsic height reports -1.
        dividerSize = divider.getIntrinsicHeight();
    }

    private Paint mPaint;

    /**
     * 设置divider的分割高度和颜色
     *
     * @param context
     * @param orientation
     * @param dividerSize 分割线高度
     * @param dividerColor
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        // this(...) has already loaded listDivider, so when the theme provides one, both that
        // drawable and this paint draw into the same band.
        this(context, orientation);
        this.dividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces what the superclass set with a bottom-only inset, in both orientations, so
        // space is always reserved below each item.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // HORIZONTAL draws a bar at each child's right edge, and VERTICAL draws a line under each
        // child.
        if (orientation == LinearLayout.HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Draws a band below each child, running across from the parent's left padding to its measured
     * width minus right padding, and down from the child's bottom plus bottom margin for
     * dividerSize pixels. Example: child bottom 200, margin 4 and size 2 give y from 204 to 206.
     * The locals top, left, bottom and right hold x, y, x, y in that order.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingLeft();
        final int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getBottom() + params.bottomMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(top, left, bottom, right, mPaint);
            }
        }
    }

    /**
     * Draws a bar to the right of each child, from its right edge plus right margin for
     * dividerSize pixels, spanning the parent's height inside its top and bottom padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
