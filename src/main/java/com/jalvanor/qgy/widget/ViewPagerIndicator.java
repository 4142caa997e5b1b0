/*
 * Builds a horizontal strip of equal-width tab TextViews for a ViewPager and paints a short
 * rounded bar along its bottom edge under the current tab. Tab widths come from
 * AppState.screenWidth divided by visibleTabCount, so the count must be set before tabs are
 * created or inflated. onSizeChanged then sizes the bar and centres it under tab 0. setViewPager
 * installs a page-change listener built with this view and highlights the start tab, while
 * onPageScrolled shifts the bar by the scroll offset and scrolls the strip once it holds more tabs
 * than are visible.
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

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;

import java.util.List;

/**
 * ViewPager 标签导航，在当前标签下方画指示条
 */
public class ViewPagerIndicator extends LinearLayout {

    private Paint mPaint;
    private Path trianglePath;
    public ViewPager pager;
    private List<String> titles;
    /**
     * Selected and unselected text colours as ARGB ints; the unselected one is black at partial
     * alpha.
     */
    private static final int selectedColor = 0xfffb3663;
    private static final int unselectedColor = 0x77000000;
    private int triangleWidth;
    private int visibleTabCount = 2;
    /**
     * Evaluated once at construction, while visibleTabCount still holds 2, so it always caps the
     * bar at a quarter of AppState.screenWidth as read at that moment; a 1080 px screen gives a
     * cap of 270, whatever count is set later.
     */
    private final int maxTriangleWidth = (int) (AppState.screenWidth / visibleTabCount * .5F);
    private int triangleHeight;
    private static final float indicatorWidthRatio = 0.5F;
    /**
     * Horizontal shift of the bar in pixels, set by onPageScrolled and added to triangleLeft on
     * every draw.
     */
    private float positionOffsetX;
    /**
     * Left edge of the bar when the pager sits on tab 0.
     */
    private int triangleLeft;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#fffb3663"));
        mPaint.setStyle(Paint.Style.FILL);
        // Radius 3 rounds the corners of the bar path.
        mPaint.setPathEffect(new CornerPathEffect(3));
    }

    /**
     * Same effect as setVisibleTabCount; only tabs created and sizes computed after this call use
     * the new count.
     */
    public void setTabCount(int count) {
        visibleTabCount = count;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn before the children so tab text stays on top, and restore undoes the
        // translate before they draw.
        canvas.save();
        // The path spans y from -triangleHeight to 0, so translating to getHeight() + 1 puts the
        // bar against the bottom edge of this view.
        canvas.translate(triangleLeft + positionOffsetX, getHeight() + 1);
        canvas.drawPath(trianglePath, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w 1080 with two tabs gives 540 * 0.5 = 270, which is then capped by
        // maxTriangleWidth.
        triangleWidth = (int) ((w / visibleTabCount) * indicatorWidthRatio);
        triangleWidth = Math.min(maxTriangleWidth, triangleWidth);
        // The path is sized from triangleWidth, so it is rebuilt after every width change.
        buildTriangle();
        // Centres the bar in the first tab: 1080 / 2 / 2 - 270 / 2 = 135.
        triangleLeft = getWidth() / visibleTabCount / 2 - triangleWidth / 2;
    }

    public void setVisibleTabCount(int count) {
        visibleTabCount = count;
    }

    /**
     * Replaces all tabs with one per title and rebinds the pager clicks; a null or empty list
     * leaves the current tabs untouched. The count flag only picks between createTabView and
     * createTab, which build the same kind of tab.
     */
    public void setTabTitles(List<String> titles, boolean count) {
        if (titles != null && titles.size() > 0) {
            removeAllViews();
            this.titles = titles;
            for (int pos = 0; pos < this.titles.size(); pos++) {
                if (count) {
                    addView(createTabView(this.titles.get(pos)));
                } else {
                    addView(createTab(this.titles.get(pos)));
                }
            }
            // This replaces any handlers set by setItemClickEvent, so call that afterwards.
            bindTabClicks();
        }
    }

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
     * setOnPageChangeListener replaces any listener already on the pager, and only the start tab
     * is coloured here.
     */
    public void setViewPager(ViewPager pager, int pos) {
        this.pager = pager;
        pager.setOnPageChangeListener(new ViewPagerIndicatorPageListener(this));
        pager.setCurrentItem(pos);
        highlightTab(pos);
    }

    /**
     * Colours a single tab and does nothing for an index with no TextView; resetTextColors is what
     * clears the others.
     */
    protected void highlightTab(int position) {
        View child = getChildAt(position);
        if (child instanceof TextView) {
            ((TextView) child).setTextColor(selectedColor);
        }
    }

    final void resetTextColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(unselectedColor);
            }
        }
    }


    /**
     * Replaces the pager click handlers from bindTabClicks on every current child, giving each its
     * index and the callback.
     */
    public void setItemClickEvent(final PreviewListener callBack) {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            getChildAt(i).setOnClickListener(new ViewPagerIndicatorItemClickListener(this, i, callBack));
        }
    }

    public void bindTabClicks() {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            getChildAt(i).setOnClickListener(new ViewPagerIndicatorTabClickListener(this, i));
        }
    }

    private TextView createTab(String title) {
        TextView tab = new TextView(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed width overrides MATCH_PARENT, so each tab takes a share of the screen width
        // whatever the strip's own width is.
        lp.width = AppState.screenWidth / visibleTabCount;
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(unselectedColor);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setLayoutParams(lp);
        return tab;
    }

    private TextView createTabView(String title) {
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

    private View createDivider() {
        View v = new View(getContext());
        LayoutParams lp = new LayoutParams(1, 60);
        v.setLayoutParams(lp);
        v.setBackgroundResource(R.color.line_color);
        return v;
    }

    private void buildTriangle() {
        trianglePath = new Path();
        // Integer division happens first: a 270 px width gives 270 / 16 = 16, then 16 / 1.414
        // truncates to an 11 px height.
        triangleHeight = (int) (triangleWidth / 16 / Math.sqrt(2));
        // The four points trace a rectangle triangleWidth wide and triangleHeight tall, sitting
        // just above y 0.
        trianglePath.moveTo(0, -triangleHeight);
        trianglePath.lineTo(triangleWidth, -triangleHeight);
        trianglePath.lineTo(triangleWidth, 0);
        trianglePath.lineTo(0, 0);
        trianglePath.close();
    }

    public void onPageScrolled(int position, float positionOffset) {
        // Example: width 1080, two tabs, position 0 and offset 0.5 give 540 * 0.5 = 270;
        // getWidth() / visibleTabCount is integer division done before the float multiply.
        positionOffsetX = getWidth() / visibleTabCount * (position + positionOffset);
        int tabWidth = AppState.screenWidth / visibleTabCount;
        // The strip scrolls only mid-swipe, from page visibleTabCount - 2 onward, and only when it
        // holds more tabs than are visible.
        if (positionOffset > 0 && position >= (visibleTabCount - 2) && getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                // Example: four visible tabs, tabWidth 270, position 3 and offset 0.5 scroll to
                // 135 + (3 - 2) * 270 = 405.
                this.scrollTo((int) (tabWidth * positionOffset) + (position - (visibleTabCount - 2)) * tabWidth, 0);
            } else {
                // With one visible tab, the strip scrolls by whole pages plus the swipe fraction.
                this.scrollTo((int) (tabWidth * positionOffset) + position * tabWidth, 0);
            }
        }
        // Redraws so that dispatchDraw uses the new positionOffsetX.
        invalidate();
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
            // Children inflated inside a LinearLayout carry LinearLayout.LayoutParams, which this
            // cast relies on.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The weight is cleared so the LinearLayout does not stretch the fixed screen-share
            // width.
            lp.weight = 0;
            lp.width = AppState.screenWidth / visibleTabCount;
            view.setLayoutParams(lp);
        }
        bindTabClicks();
    }

}
