/*
 * Builds a tab bar whose tabs each open a list as a drop-down over the content area. The
 * constructor stacks three children vertically: a 44 dp tab row, a 1 dp underline and a content
 * frame. setDropDownViews fills the row with tabs separated by divider views, so tabs sit at even
 * child indices, and puts a mask and a popup container into the content frame, with popup k
 * belonging to tab index 2k. currentTabIndex holds the open tab's child index, or -1 when closed,
 * and switchTab, closeMenu, setTabText and isShowing all read or reset it.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;

import java.util.List;

/**
 * 下拉菜单
 */
public class DropDownMenu extends LinearLayout {

    /**
     * 选项卡跟布局
     */
    private LinearLayout tabLayout;
    /**
     * 内容跟布局
     */
    private FrameLayout contentLayout;

    /**
     * popupViews的container
     */
    private FrameLayout popupContainer;


    /**
     * 遮罩
     */
    private View maskView;
    /**
     * 当前选中的tab position
     */
    private int currentTabIndex = -1;

    //属性配置
    private int dividerColor = 0xffcccccc;
    private int selectedColor = 0xff890c85;
    private int textColor = 0xff111111;
    /**
     * ARGB ints; the mask's alpha of 0x88 lets the content show through.
     */
    private int maskColor = 0x88888888;
    /**
     * Pixels: it is read with getDimensionPixelSize and applied with COMPLEX_UNIT_PX, so the
     * default 14 means 14 px.
     */
    private int textSize = 14;
    /**
     * Drawable resource ids for each tab's right icon; addTab, closeMenu and switchTab load them,
     * so the matching attributes need real resources.
     */
    private int selectedIconResId, normalIconResId;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        //初始化DropDownMenu
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.DropDownMenu);
        // Attributes are read by index in the styleable's order. Index 0 goes into a local that
        // colors only the underline below, while index 1 sets the field used for the separators
        // between tabs.
        int dividerColor = typedArray.getColor(0, 0xffcccccc);
        this.dividerColor = typedArray.getColor(1, this.dividerColor);
        this.selectedColor = typedArray.getColor(2, this.selectedColor);
        this.textColor = typedArray.getColor(3, this.textColor);
        int tabBackgroundColor = typedArray.getColor(4, 0xffffffff);
        this.maskColor = typedArray.getColor(5, this.maskColor);
        this.textSize = typedArray.getDimensionPixelSize(6, this.textSize);
        this.selectedIconResId = typedArray.getResourceId(7, this.selectedIconResId);
        this.normalIconResId = typedArray.getResourceId(8, this.normalIconResId);

        typedArray.recycle();

        // 初始化tabLayout并添加
        tabLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44));
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(tabBackgroundColor);
        tabLayout.setLayoutParams(params);
        // The fixed indices 0, 1 and 2 keep the tab row above the underline and the underline
        // above the content.
        addView(tabLayout, 0);

        // 底部的头部和内容的分割线
        View underline = new View(getContext());
        underline.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1)));
        underline.setBackgroundColor(dividerColor);
        addView(underline, 1);

        //初始化内容布局
        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentLayout, 2);
    }

    /**
     * 初始化DropDownMenu
     *
     * @param tabTexts
     * @param popupViews
     */
    public void setDropDownViews(@NonNull List<String> tabTexts,
                                 @NonNull List<ListView> popupViews) {
        // Each tab needs exactly one popup, because tab child index 2k is mapped to popup k.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException(
                    "params not match, tabTexts.size() should be equal popupViews.size()");
        }

        //初始化tab并设置点击事件
        tabLayout.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        //初始化maskView并设置点击事件
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new MaskClickListener(this));
        // The mask sits below the popup container at index 1, so an open list draws over the mask,
        // which covers the rest of the content area. Both start hidden.
        contentLayout.addView(maskView, 0);
        maskView.setVisibility(GONE);

        //初始化popupContainer
        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        contentLayout.addView(popupContainer, 1);

        //初始化PopupViews
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Popups keep list order, which the i / 2 lookup in switchTab relies on.
            popupContainer.addView(popupViews.get(i), i);
        }
    }

    /**
     * 添加tab
     *
     * @param tabTexts
     * @param i
     */
    private void addTab(@NonNull List<String> tabTexts, int i) {
        TextView tab = new TextView(getContext());

                tab.setSingleLine();
                tab.setEllipsize(TextUtils.TruncateAt.END);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Zero width with weight 1 gives every tab an equal share of the row.
                tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                tab.setTextColor(textColor);
                tab.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), normalIconResId), null);

                tab.setText(tabTexts.get(i));
                tab.setPadding(dp2px(5), dp2px(12), dp2px(18), dp2px(12));

        tab.setOnClickListener(new TabClickListener(this, tab));
        tabLayout.addView(tab);
        //添加分割线
        if (i < tabTexts.size() - 1) {
            View view = new View(getContext());
            // dp2px(0) is 0, so the separator has no width, but it still takes a child slot; that
            // is why tabs are found at even indices.
            view.setLayoutParams(new LayoutParams(dp2px(0), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabLayout.addView(view);
        }
    }

    /**
     * 设置tab上显示的text
     *
     * @param text
     */

    public void setTabText(String text) {
        // Changes only the open tab; does nothing while the menu is closed.
        if (currentTabIndex != -1) {
            ((TextView) tabLayout.getChildAt(currentTabIndex)).setText(text);
        }
    }

    public void setFirstTabText(String text) {
        // Acts only while the menu is closed, and always on the first tab at child 0.
        if (currentTabIndex == -1) {
            ((TextView) tabLayout.getChildAt(0)).setText(text);
        }
    }

    /**
     * 设置tab上点击事件
     *
     * @param clickable
     */

    public void setTabClickable(boolean clickable) {
        // Steps by two to reach the tabs and skip the separators.
        for (int i = 0; i < tabLayout.getChildCount(); i = i + 2) {
            tabLayout.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * 关闭下拉菜单
     */
    public void closeMenu() {
        // Nothing happens when already closed. Only the container is hidden; the open popup inside
        // it keeps its own visibility.
        if (currentTabIndex != -1) {
            ((TextView) tabLayout.getChildAt(currentTabIndex)).setTextColor(textColor);
            ((TextView) tabLayout.getChildAt(currentTabIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), normalIconResId), null);
            popupContainer.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            currentTabIndex = -1;
        }
    }

    /**
     * 弹出菜单是否在显示中
     */

    public boolean isShowing() {
        return currentTabIndex != -1;
    }

    /**
     * 选项卡点击事件
     *
     * @param v
     */
    public void switchTab(View v) {
        // Example with tabs at 0, 2 and 4, menu closed, tapping index 2: index 0 is reset and
        // popup 0 hidden, index 2 shows the container, mask and popup 1 and becomes current, then
        // index 4 is reset and popup 2 hidden. Tapping index 2 again closes the menu. Tapping
        // another tab while open shows its popup, and the loop hides the old one.
        for (int i = 0; i < tabLayout.getChildCount(); i = i + 2) {
            if (v == tabLayout.getChildAt(i)) {
                if (currentTabIndex == i) {
                    // 当前选中tab被再次点击,关闭菜单
                    closeMenu();
                } else {
                    // 当前无选中tab, 打开菜单
                    if (currentTabIndex == -1) {
                        popupContainer.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.VISIBLE);
                        popupContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        popupContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    // 切换tab的文字颜色和图标
                    currentTabIndex = i;
                    ((TextView) tabLayout.getChildAt(currentTabIndex)).setTextColor(selectedColor);
                    ((TextView) tabLayout.getChildAt(currentTabIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectedIconResId), null);
                }
            } else {
                // 其他tab取消选中状态
                ((TextView) tabLayout.getChildAt(i)).setTextColor(textColor);
                ((TextView) tabLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconResId), null);
                popupContainer.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Empties both layouts, including the mask and the popup container, until setDropDownViews
        // rebuilds them; currentTabIndex is left as it was.
        tabLayout.removeAllViews();
        contentLayout.removeAllViews();
    }

    public int dp2px(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 1 dp at density 1.5 gives
        // 2 px instead of 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5);
    }
}
