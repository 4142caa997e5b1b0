/*
 * Provides the same tab strip and bottom bar as the plain indicator, but opens on a chosen page.
 * setViewPager records selectIndex and tabWidth, moves the pager to that page and colours its tab,
 * and onSizeChanged places the bar under it. The bar is drawn at triangleLeft plus
 * positionOffsetX. triangleLeft, selectIndex, tabWidth and triangleWidth are package-private, so
 * other classes in this package can read and change them. Tab sizes follow visibleTabCount as it
 * stands when each tab is created.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;

import java.util.List;

/**
 * 带初始选中项的 ViewPager 标签导航
 */
public class ViewPagerSelectIndicator extends LinearLayout {

    private Paint mPaint;
    private Path trianglePath;
    public ViewPager pager;
    private List<String> titles;
    /**
     * Page chosen in setViewPager; onSizeChanged reads it, so setViewPager must run before the
     * first size pass for the bar to start under that tab.
     */
    int selectIndex;
    /**
     * Screen-width share per tab, computed from visibleTabCount when setViewPager runs.
     */
    int tabWidth;
    PreviewListener callback;
    private static final int selectedColor = 0xfffb3663;
    private static final int unselectedColor = 0x77000000;
    int triangleWidth;
    private int visibleTabCount = 2;
    /**
     * Fixed at construction while visibleTabCount is still 2, so later count changes never move
     * this cap.
     */
    private final int maxTriangleWidth = (int) (AppState.screenWidth / visibleTabCount * .5F);
    private int triangleHeight;
    private static final float indicatorWidthRatio = 0.5F;
    private float positionOffsetX;
    int triangleLeft;
    private int pendingIndex;

    public ViewPagerSelectIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerSelectIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#fffb3663"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(new CornerPathEffect(3));
    }

    public void setTabCount(int count) {
        visibleTabCount = count;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The bar is drawn before the children, with the translate undone, so tab text stays above
        // the bar at the bottom edge.
        canvas.translate(triangleLeft + positionOffsetX, getHeight() + 1);
        canvas.drawPath(trianglePath, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        triangleWidth = (int) ((w / visibleTabCount) * indicatorWidthRatio);
        triangleWidth = Math.min(maxTriangleWidth, triangleWidth);
        buildTriangle();
        // For index 0, the bar is centred in the first tab.
        if (selectIndex == 0) {
            triangleLeft = getWidth() / visibleTabCount / 2 - triangleWidth / 2;
        } else {
            // Example: width 1080, two tabs, a 270 bar and index 1 give 540 + 135 = 675. That
            // matches centring only while the bar is exactly half a tab wide.
            triangleLeft = getWidth() / visibleTabCount * selectIndex + triangleWidth / 2;
        }
    }

    public void setVisibleTabCount(int count) {
        visibleTabCount = count;
    }

    /**
     * Replaces all tabs and rebinds the pager clicks; a null or empty list is ignored.
     */
    public void setTabItemTitles(List<String> titles) {
        if (titles != null && titles.size() > 0) {
            removeAllViews();
            this.titles = titles;
            for (String title : this.titles) {
                addView(createTab(title));
            }
            bindTabClicks();
        }
    }

    /**
     * Any page-change listener already on the pager is replaced, and only the chosen tab is
     * coloured.
     */
    public void setViewPager(ViewPager pager, int selectIndex) {
        this.pager = pager;
        this.selectIndex = selectIndex;
        tabWidth = AppState.screenWidth / visibleTabCount;
        pager.setOnPageChangeListener(new ViewPagerSelectIndicatorPageListener(this));
        // The listener is installed first so that it receives the page change caused by
        // setCurrentItem.
        pager.setCurrentItem(selectIndex);
        highlightTab(selectIndex);

    }

    protected void highlightTab(int position) {
        View child = getChildAt(position);
        if (child instanceof TextView) {
            ((TextView) child).setTextColor(selectedColor);
        }
    }

    /**
     * Sets every TextView child to the unselected colour; pair it with highlightTab to move the
     * selection.
     */
    final void resetTextColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(unselectedColor);
            }
        }
    }


    /**
     * Replaces the pager click handlers with ones carrying the callback; a later setTabItemTitles
     * rebinds them and undoes this.
     */
    public void setItemClickEvent(final PreviewListener callBack) {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            getChildAt(i).setOnClickListener(new ViewPagerSelectIndicatorItemClickListener(this, i, callBack));
        }
    }

    public void bindTabClicks() {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            getChildAt(i).setOnClickListener(new ViewPagerSelectIndicatorTabClickListener(this, i));
        }
    }

    private TextView createTab(String title) {
        TextView tab = new TextView(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = AppState.screenWidth / visibleTabCount;
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(unselectedColor);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setLayoutParams(lp);
        return tab;
    }

    private void buildTriangle() {
        trianglePath = new Path();
        // Integer division happens first: 270 / 16 = 16, and 16 / sqrt(2) truncates to 11.
        triangleHeight = (int) (triangleWidth / 16 / Math.sqrt(2));
        trianglePath.moveTo(0, -triangleHeight);
        trianglePath.lineTo(triangleWidth, -triangleHeight);
        trianglePath.lineTo(triangleWidth, 0);
        trianglePath.lineTo(0, 0);
        trianglePath.close();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setCallback(PreviewListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int cCount = getChildCount();
        if (cCount == 0) {
            return;
        }
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.weight = 0;
            // Gives inflated tabs the same fixed screen-width share as createTab, with weight
            // cleared so the LinearLayout does not stretch them.
            lp.width = AppState.screenWidth / visibleTabCount;
            view.setLayoutParams(lp);
        }
        bindTabClicks();
    }

}
