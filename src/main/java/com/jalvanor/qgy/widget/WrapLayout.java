/*
 * Lays out specification tags as wrapping rows, moving a child to a new row when it would pass the
 * available width. setItems turns each item into a clickable TextView tag, with padding in dp and
 * margins in pixels, and appends it. A click reports the tag's index, item and view to the
 * listener set through setMarkClickListener. onMeasure sums row widths and heights to size the
 * group when it is not given an exact size, and onLayout regroups the children into rowViews and
 * rowHeights and positions them row by row. Both passes cast every child's params to
 * MarginLayoutParams.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.IntegralStoreDetaiEntiry;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品规格标签
 */
public class WrapLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout; each row holds its children in child order.
     */
    private List<List<View>> rowViews = new ArrayList<List<View>>(); //用来保存每一行所有的view
    /**
     * Parallel to rowViews: one height per row, including vertical margins.
     */
    private List<Integer> rowHeights = new ArrayList<Integer>(); //存放每一行的高度

    /**
     * Must be set before any tag is clicked, because TagClickListener calls it without a null
     * check.
     */
    private OnTagClickListener markClickListener;//定义标签点击事件处理接口

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends tags after any existing children, so calling it twice adds the list twice; a null
     * list adds nothing.
     */
    public void setItems(List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean> datas, final Context context,
                         int textSize, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                         int marginLeft, int marginTop, int marginRight, int marginBottom) {
        if (datas != null) {
            addItemViews(datas, context,
                    textSize, paddingLeft, paddingTop, paddingRight, paddingBottom,
                    marginLeft, marginTop, marginRight, marginBottom);
        }
    }

    /**
     * 组装组件
     *
     * @param datas       标签数据 List
     * @param context     上下文
     * @param paddingLeft 文字左边padding
     * @param paddingTop  文字上边padding
     * @param marginRight 标签右 margin
     */
    private void addItemViews(List<IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean> datas, final Context context,
                              int textSize, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                              int marginLeft, int marginTop, int marginRight, int marginBottom) {
        for (int i = 0; i < datas.size(); i++) {
            final IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean mDataBean = datas.get(i);
            String name = datas.get(i).getName();//获取标签的名称
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);//设置文字位于块层元素中央
            textView.setText(name);//设置文字的内容(标签的名称)
            // The single-argument setTextSize takes the value in sp.
            textView.setTextSize(textSize);//设置大小
            textView.setClickable(true);//设置可以点击
            textView.setBackgroundResource(R.drawable.tv_standard_pop_selected);
            textView.setTextColor(getResources().getColor(R.color.clean_btn));
            textView.setSelected(false);
            //给标签设置标签大小
            textView.setPadding(dip2px(context, paddingLeft), dip2px(context, paddingTop), dip2px(context, paddingRight), dip2px(context, paddingBottom));
            // MarginLayoutParams are required because onMeasure and onLayout cast every child's
            // params to that type.
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            textView.setLayoutParams(params);
            // Index i is the position within this call's list, not among all children when tags
            // were already present.
            textView.setOnClickListener(new TagClickListener(i, mDataBean));
            addView(textView);
        }
    }

    /**
     * 标签点击事件回调接口
     */
    public interface OnTagClickListener {
        void onTagClick(int position, IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean data, View view);
    }

    /**
     * 设置标签点击事件 监听
     */
    public void setMarkClickListener(OnTagClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    /**
     * 标签内部监听类实现
     */
    class TagClickListener implements OnClickListener {
        IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean item;
        int position;

        TagClickListener(int position, IntegralStoreDetaiEntiry.DataBean.GoodsInfoBean.StandardBean.ItemBean item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            markClickListener.onTagClick(position, item, v);
        }
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML-declared children margin params, which the casts in measure and layout rely
        // on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call only sets a default measured size, which setMeasuredDimension below
        // overwrites; it does not measure the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 度量子view，非EXACTLY时按内容计算宽高
        int MeasureSpecMode_width = MeasureSpec.getMode(widthMeasureSpec);
        int MeasureSpecMode_height = MeasureSpec.getMode(heightMeasureSpec);
        int MeasureSpecSize_width = MeasureSpec.getSize(widthMeasureSpec);
        int MeasureSpecSize_height = MeasureSpec.getSize(heightMeasureSpec);
        //先设置子View measure
        int childCount = getChildCount();
        int childLineWidth = 0;
        int childWidthSum = 0;
        int childLineHeight = 0;
        int childHeightSum = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);//取出mChildView
            // Each child is measured against this group's own specs, with its margins not
            // deducted.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);//对mChildView进行度量

            MarginLayoutParams mMarginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + mMarginLayoutParams.leftMargin + mMarginLayoutParams.rightMargin;
            int childHeight = childView.getMeasuredHeight() + mMarginLayoutParams.topMargin + mMarginLayoutParams.bottomMargin;
            //如果加入当前mChildView,超出最大宽度,则换行度量
            if (childLineWidth + childWidth > MeasureSpecSize_width) {//换行了
                // On a wrap, the finished row's width and height are banked and the child starts
                // the next row alone.
                childWidthSum = Math.max(childWidthSum, Math.max(childLineWidth, childWidth));
                childHeightSum += childLineHeight;

            } else {
                // Otherwise childWidth and childHeight become the running row width and the
                // tallest height so far, carried forward in childLineWidth and childLineHeight.
                childHeight = Math.max(childLineHeight, childHeight);//处理每行有多个ChildView，其中高度不一样的情况
                childWidth += childLineWidth;
            }
            // The last row is never closed by a wrap, so it is added here. Example: spec width 300
            // and three 120 x 40 children give rows 240 and 120 wide, so the result is 240 x 80.
            if (i == childCount - 1) {//已经是最后一个ChildView，也就是说 最后一行也要加上
                childWidthSum = Math.max(childWidthSum, childWidth);
                childHeightSum += childHeight;
            }
            childLineHeight = childHeight;
            childLineWidth = childWidth;
        }

        // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED take the content totals, which
        // are not clamped to the AT_MOST limit.
        int finalMeasureSpecWidth = MeasureSpecMode_width == MeasureSpec.EXACTLY ? MeasureSpecSize_width : childWidthSum;
        int finalMeasureSpecHeight = MeasureSpecMode_height == MeasureSpec.EXACTLY ? MeasureSpecSize_height : childHeightSum;

        setMeasuredDimension(finalMeasureSpecWidth, finalMeasureSpecHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt from scratch on each pass, using the measured sizes.
        rowViews.clear();
        rowHeights.clear();
        int width = getWidth(); //当前宽度
        int lineWidth = 0; //累计行宽
        int lineHeight = 0; //行的高度
        int cCount = getChildCount(); //子view的数量
        List<View> lineViews = new ArrayList<View>(); //临时保存每一行view的集合
        for (int j = 0; j < cCount; j++) {
            View child = getChildAt(j);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childViewWidth = child.getMeasuredWidth();
            int childViewHeight = child.getMeasuredHeight();
            if (j == 3) {
                j = 3;
            }
            //需要换行 加上左、右边距后还大于原来的宽带
            if (childViewWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {

                //每次换行均将行高、行view集合保存起来
                rowHeights.add(lineHeight);
                // If the first child alone already overflows, an empty row of height 0 is recorded
                // before it.
                rowViews.add(lineViews);

                //开始新一行
                lineWidth = 0;//新起一行归0， 需要考虑左边距
                lineViews = new ArrayList<View>(); //重新创建临时保存child的集合
            }
            lineWidth += childViewWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childViewHeight + lp.topMargin + lp.bottomMargin); //行高取目前为止最高的子View(包括margin)
            lineViews.add(child);
        }
        //最后一行数据添加到集合中

        rowHeights.add(lineHeight);
        rowViews.add(lineViews);
        int left = 0;
        int top = 0;
        // 遍历所有行
        for (int m = 0, n = rowViews.size(); m < n; m++) {
            List<View> rowList = rowViews.get(m);
            // The next row's top is the row index times this row's height, which stacks rows
            // exactly only when all recorded heights match: with heights 40 then 50, the third row
            // starts at 100, not 90.
            int nextTop = (m + 1) * rowHeights.get(m);
            left = 0;
            // 遍历这一行中各个view
            for (int k = 0; k < rowList.size(); k++) {
                View child = rowList.get(k);
                // 隐藏的view不参与布局
                if (child.getVisibility() != View.GONE) {
                    MarginLayoutParams modifiedLp = (MarginLayoutParams) child.getLayoutParams();
                    // Children start at x 0 plus their left margin; the group's own padding is not
                    // applied.
                    int lc = modifiedLp.leftMargin + left;
                    int tc = modifiedLp.topMargin + top;
                    child.layout(lc, tc, child.getMeasuredWidth() + lc, child.getMeasuredHeight() + tc);
                    left += child.getMeasuredWidth() + modifiedLp.rightMargin + modifiedLp.leftMargin;
                }
            }
            top = nextTop;
        }
    }
}
