/*
 * Measures views outside a layout pass and converts sizes. computeListHeight works out the full
 * content height of a ListView or GridView so that setListHeight can fix the list to that height,
 * for example inside a scrolling parent. The other helpers measure a single view or scale pixel
 * values.
 */
package com.g.ui.measure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * @ClassName:ListSizeUtils
 * @Description:计算AbsListView的高度
 */
public class ListSizeUtils {

    /**
     * 
     * @Title: setListHeight
     * @Description: 设置AbsListView的高度，所有的子视图高度相加，包括divider or horizentalSpacing
     * @param listView
     * @param column 为GridView的列数
     * @param horizentalSpacing GridView的每个item之间的水平间距
     */
    public static void setListHeight(AbsListView listView, int column, int horizentalSpacing) {
        int totalHeight = computeListHeight(listView, column, horizentalSpacing);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 
     * @Title: computeListHeight
     * @Description: 计算listview的高度
     * @param listView
     * @param column GridView的列数
     * @param horizentalSpacing GridView的每个item之间的水平间距
     * @return 返回listView的总高度
     */
    public static int computeListHeight(AbsListView listView, int column, int horizentalSpacing) {

        // UNSPECIFIED lets each view report its natural size with no width or height limit.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        listView.measure(widthSpec, heightSpec);

        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            // No adapter yields 0; an AbsListView that is neither a ListView nor a GridView also
            // falls through to 0.
            return 0;
        }
        int height = 0;
        int count = mAdapter.getCount();
        if (listView instanceof android.widget.ListView) {
            int itemHeight = 0;
            int dividerHeight = 0;
            for (int i = 0; i < count; i++) {
                View view = mAdapter.getView(i, null, listView);
                view.measure(widthSpec, heightSpec);
                itemHeight += view.getMeasuredHeight();
            }
            if (count != 0) {
                // Dividers sit only between rows. Example: three items of 40 with a divider of 1
                // give 120 + 2 = 122.
                dividerHeight = ((android.widget.ListView) listView).getDividerHeight() * (count - 1);
                height = itemHeight + dividerHeight;
            } else {
                // 没有子项时返回传入的间距值
                height = horizentalSpacing;
            }
        } else if (listView instanceof android.widget.GridView) {
            // Expects column above zero; any remainder adds one partial row.
            int remainderRow = count % column;
            if (remainderRow > 0) {
                remainderRow = 1;
            } else {
                remainderRow = 0;
            }

            if (mAdapter.getCount() != 0) {
                View view = mAdapter.getView(0, null, listView);
                view.measure(widthSpec, heightSpec);
                // Only the first item is measured, and every row is assumed to have its height.
                // Example: 5 items in 4 columns make 2 rows; an item of 50 and spacing of 8 give
                // 100 + 8 = 108.
                int rowNum = count / column + remainderRow;// 如4列时，gridView的长度为 1，2，3，4时一行，5，6，7，8时两行
                int itemHeight = view.getMeasuredHeight() * rowNum;
                // The horizentalSpacing argument is used here as the gap between rows.
                int virticalHeight = horizentalSpacing * (rowNum - 1);
                height = itemHeight + virticalHeight;
            } else {
                // 没有子项时返回传入的间距值
                height = horizentalSpacing;
            }
        }
        return height;
    }

    /**
     * 
     * @Title: measureView
     * @Description: 测量指定View的大小
     * @param v
     */
    public static void measureView(View v) {
        if (v != null) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(widthSpec, heightSpec);
        }

    }

    /**
     *
     * @Description: 适配不同分辨率的手机：480x800，像素单位：px
     * @param screenWidth 实际宽度单位：px
     * @param screenHeight 实际高度 单位：px
     * @param scale 需要进行适配的值 单位：px
     * @return 返回按比例适配后的大小
     */
    public static int scaleForScreen(int screenWidth, int screenHeight, int scale) {
        // Scales against a 480x800 reference using the smaller of the two ratios. Example:
        // 720x1280 gives 1.5 and 1.6, so a scale of 20 becomes 30.
        float widthProp = (float)screenWidth/480;// 宽度比例
        float heightProp = (float)screenHeight/800;// 高度比例
        float baseProp = 1;// 基准比例
        try {
            baseProp = Math.min(widthProp, heightProp);// 基准按照比例较小的那个来适配
        } catch (Exception e) {
            // 捕捉异常后按照100%尺寸显示。
        }
        return Math.round(scale * baseProp);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values: 10 dp at density 2.0 gives
        // 20.5, which truncates to 20.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 25 px at density 2.0 gives 12.5 + 0.5 = 13.
        return (int) (pxValue / scale + 0.5f);
    }
}
