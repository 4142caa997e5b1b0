/*
 * Builds a title bar as a FrameLayout with four children placed by gravity: an optional left view,
 * a fixed-width centered title area holding a scrolling single-line title, a right-aligned row of
 * action views, and a strip pinned to the bottom as a shadow line. The constructor reads size,
 * color and shadow settings from style attributes, falling back to resource defaults, and then
 * builds the children. The public setters change those children afterwards. A title click can go
 * through TitleDropDownListener to showDropDown, which keeps the popup in popupWindow so
 * dismissDropDown can close it.
 */
package com.g.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.g.ui.ResIds;
import com.g.ui.measure.ListSizeUtils;
import com.g.ui.text.MarqueeTextView;

/**
 * @ClassName: ActionBar
 * @Description: ActionBar控件 左侧图片 标题 右侧图片及名字 根据size撑开标题布局
 */
public class ActionBar extends FrameLayout {

    // Theme
    private float titleWidth;
    /**
     * Title size in pixels from getDimension; setTitleTextSize overwrites it with its raw
     * argument.
     */
    private float titleTextSize;
    /**
     * Kept equal to the color last given to the title view by initViews or setTitleTextColor.
     */
    private int titleTextColor;
    private float shadowLineHeight;
    /**
     * Mirrors whether the shadow strip is visible; showShadow and hideShadow change it together
     * with the view.
     */
    private boolean shadowLineEnabled;
    /**
     * Background of the shadow strip: the shadow_drawable attribute as a drawable, or else a solid
     * ColorDrawable built from it as a color.
     */
    private Drawable shadowDrawable;

    private Context mContext;
    // title
    private FrameLayout.LayoutParams titleLayoutParams = null;
    /**
     * Package-private so TitleDropDownListener can use it as the popup anchor.
     */
    MarqueeTextView titleTextView = null;
    // left
    private View leftView = null;
    // shadow
    private View shadowView = null;
    /**
     * Reused for every left view, including ones swapped in by setLeftView, so each sits at the
     * left edge at full bar height.
     */
    private FrameLayout.LayoutParams leftLayoutParams = null;
    /**
     * Row of right-side action views; GONE until a right view is added, and GONE again after
     * hideRightViews.
     */
    private LinearLayout rightLayout = null;
    private LinearLayout titleLayout = null;// title的layout
    private FrameLayout.LayoutParams rightLayoutParams = null;

    /**
     * The latest popup from showDropDown, null before the first call; each call replaces it, so
     * dismissDropDown reaches only the newest one.
     */
    private PopupWindow popupWindow = null;

    /**
     * Side padding in pixels given to the left view and to every right view.
     */
    private float horizontalPadding;
    // LayoutInflater rightLayout
    private LayoutInflater mInflater = null;
    // layoutparams
    private LinearLayout.LayoutParams wrapCenterParams = null;
    /**
     * One object shared by every child added through addRightView and inflateRightView.
     */
    private LinearLayout.LayoutParams rightChildParams = null;
    private LinearLayout.LayoutParams fillWidthParams = null;
    private LinearLayout.LayoutParams mDefaultLayoutParamsMM = null;

    public ActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();
        float defaultTitleWidth = res.getDimension(ResIds.DimenRes.default_title_text_width);
        int defaultTitleSize = res.getDimensionPixelSize(ResIds.DimenRes.default_title_text_size);
        int defaultTitleTextColor = res.getColor(ResIds.ColorRes.default_title_text_color);
        float defaultShadowLineHeight = res.getDimension(ResIds.DimenRes.default_shadow_line_height);
        boolean defaultShadowEnabled = res.getBoolean(ResIds.BoolRes.enable_shadow_line);
        int defaultShadowColor = res.getColor(ResIds.ColorRes.default_shadow_line_color);

        // defStyle is a theme attribute that may point at a style; the two-argument constructor
        // passes myActionBarStyle, and the attribute values read below override the resource
        // defaults read above.
        TypedArray a = context.obtainStyledAttributes(attrs, ResIds.Styleable.ActionBar, defStyle, 0);
        titleWidth = a.getDimension(ResIds.Styleable.ActionBar_myTitleTextWidth, defaultTitleWidth);
        titleTextSize = a.getDimension(ResIds.Styleable.ActionBar_myTitleTextSize, defaultTitleSize);
        titleTextColor = a.getColor(ResIds.Styleable.ActionBar_myTitleTextColor, defaultTitleTextColor);
        shadowLineHeight = a.getDimension(ResIds.Styleable.ActionBar_shadow_line_height, defaultShadowLineHeight);
        shadowLineEnabled = a.getBoolean(ResIds.Styleable.ActionBar_enable_shadow_line, defaultShadowEnabled);
        // The drawable is tried first; if the attribute holds no drawable it is read as a color,
        // with the default shadow line color when it is absent.
        if (a.getDrawable(ResIds.Styleable.ActionBar_shadow_drawable) != null) {
            shadowDrawable = a.getDrawable(ResIds.Styleable.ActionBar_shadow_drawable);
        } else {
            shadowDrawable = new ColorDrawable(a.getColor(ResIds.Styleable.ActionBar_shadow_drawable, defaultShadowColor));
        }
        // Recycled before the views are built, since every needed value is already copied into
        // fields.
        a.recycle();

        // init must run first, because initViews pads the left view with horizontalPadding.
        init();
        initViews(context);
    }

    public ActionBar(Context context) {
        // Passes a null AttributeSet, so only the theme style and resource defaults apply.
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, ResIds.AttrRes.myActionBarStyle);
    }

    private void init() {
        Resources res = getResources();
        // 左/右布局内容边距
        horizontalPadding = res.getDimension(ResIds.DimenRes.default_view_horizontal_padding);
    }

    /**
     * 初始化ActionBar布局
     * @param context
     */
    private void initViews(Context context) {
        setId(1);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // LayoutParams
        wrapCenterParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightChildParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        fillWidthParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDefaultLayoutParamsMM = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        wrapCenterParams.gravity = Gravity.CENTER_VERTICAL;

        // LayoutParams
        leftLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLayoutParams.gravity = Gravity.LEFT;
        // Width comes from the title width attribute, cut to whole pixels. With CENTER gravity in
        // a FrameLayout the title area is centered on the bar independently of the left and right
        // children, so wide side views can overlap it.
        titleLayoutParams = new LayoutParams((int) titleWidth,
                LayoutParams.MATCH_PARENT);
        titleLayoutParams.gravity = Gravity.CENTER;
        rightLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLayoutParams.gravity = Gravity.RIGHT;

        // titleLayout
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setPadding(0, 0, 0, 0);
        // title
        titleTextView = new MarqueeTextView(context);
        titleTextView.setTextColor(titleTextColor);
        // COMPLEX_UNIT_PX because titleTextSize already holds pixels from getDimension.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        // Fixed 10 pixel side padding, not scaled by screen density.
        titleTextView.setPadding(10, 0, 10, 0);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setBackgroundResource(android.R.color.transparent);
        titleTextView.setSingleLine();
        // Marquee scrolling repeats forever with limit -1 and needs a single line, horizontal
        // scrolling and focus; MarqueeTextView also always reports itself focused.
        titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleTextView.setMarqueeRepeatLimit(-1);
        titleTextView.setFocusable(true);
        titleTextView.setFocusableInTouchMode(true);
        titleTextView.setHorizontallyScrolling(true);
        // title添加到titleLayout
        titleLayout.addView(titleTextView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // left
        leftView = new ImageView(context);
        // Hidden until setLeftImage or setLeftView gives it content.
        leftView.setVisibility(View.GONE);
        leftView.setBackgroundResource(ResIds.DrawableRes.actionbar_btn_bg);
        leftView.setPadding((int) horizontalPadding, 0, (int) horizontalPadding, 0);

        // right
        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setPadding(0, 0, 0, 0);
        rightLayout.setHorizontalGravity(Gravity.RIGHT);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Hidden until a right view is added.
        rightLayout.setVisibility(View.GONE);
        // shadow
        shadowView = new View(context);
        shadowView.setBackgroundDrawable(shadowDrawable);
        // The strip is always added but starts GONE when disabled, so showShadow can bring it back
        // later.
        if (!shadowLineEnabled) {
            shadowView.setVisibility(GONE);
        }
        LayoutParams shadowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The fixed height replaces WRAP_CONTENT, since a plain View has no content to wrap.
        shadowParams.height = (int) shadowLineHeight;
        shadowParams.gravity = Gravity.BOTTOM;

        // addView
        addView(leftView, leftLayoutParams);
        addView(titleLayout, titleLayoutParams);
        addView(rightLayout, rightLayoutParams);
        addView(shadowView, shadowParams);
    }

    /**
     * 通过资源ID设置整个Actionbar的背景(包括陪标题）
     * @param resId 资源ID
     */
    public void setActionBarBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * 通过Drawable设置整个Actionbar的背景(包括陪标题）
     * @param drawable Drawable对象
     */
    public void setActionBarBackgroundDrawable(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }
    /**
     * 通过颜色值设置整个Actionbar的背景(包括陪标题）
     * @param color 颜色值
     */
    public void setActionBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置标题文字
     * @param text 标题文字
     */
    public void setTitleText(String text) {
        titleTextView.setText(text);
    }
    public void setTitleText(int textResId) {
        titleTextView.setText(textResId);
    }

    /**
     * 设置标题文字
     * @param text 标题文字
     * @param resetLayout 是否清空标题布局并重新添加标题文字View
     */
    public void setTitleTextWithLayoutReset(String text, boolean resetLayout) {
        titleTextView.setText(text);
        // Clearing and re-adding titleTextView brings the plain title back after setTitleLayout
        // put a custom view in its place.
        if (resetLayout) {
            titleLayout.removeAllViews();
            titleLayout.addView(titleTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置标题所在布局的margin值
     * @param left 左边值
     * @param top 上面值
     * @param right 右边值
     * @param bottom 下面值
     */
    public void setTitleMargins(int left, int top, int right, int bottom) {
        // Edits the title's params object in place; the new margins apply at the next layout pass.
        titleLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置标题的字体大小
     * @param size 字体大小
     */
    public void setTitleTextSize(int size) {
        titleTextSize = size;
        // The one-argument TextView.setTextSize reads the value as scaled pixels, whereas
        // initViews used pixels.
        titleTextView.setTextSize(size);
    }

    /**
     * 增加标题布局
     * @param view 添加自定义的View
     */
    public void setTitleLayout(View view) {
        // Replaces all title content, titleTextView included; setTitleTextWithLayoutReset with
        // resetLayout true restores it.
        titleLayout.removeAllViews();
        titleLayout.addView(view);
    }

    /**
     * 设置标题的字体是否为加粗
     * @param isBold 是为加粗
     */
    public void setTitleTextBold(boolean isBold) {
        // Fake bold is drawn by the paint, so it also works for fonts without a bold face.
        TextPaint tp = titleTextView.getPaint();
        if (isBold) {
            tp.setFakeBoldText(true); // 加粗
        } else {
            tp.setFakeBoldText(false);
        }
    }

    /**
     * 设置标题文字的颜色
     * @param titleColor 颜色
     */
    public void setTitleTextColor(int titleColor) {
        titleTextColor = titleColor;
        titleTextView.setTextColor(titleColor);
    }

    /**
     * 给标题文字加是图标
     * @param leftDrawable 左边图标
     * @param topDrawable 上面图标
     * @param rightDrawable 右面图标
     * @param bottomDrawable 下面图标
     */
    public void setTitleCompoundDrawables(int leftDrawable, int topDrawable,
                                          int rightDrawable, int bottomDrawable) {
        // Arguments are drawable resource ids, and 0 leaves that side empty.
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
                topDrawable, rightDrawable, bottomDrawable);
    }
    /**
     * 设置为可点击的按钮背景样式
     */
    public void setTitleButtonBackground() {
        titleTextView.setBackgroundResource(ResIds.DrawableRes.actionbar_btn_bg);
    }

    /**
     * 清除背景
     */
    public void clearTitleBackground() {
        titleTextView.setBackgroundResource(android.R.color.transparent);
    }


    /**
     * 设置左边图片
     * @param drawable leftImage
     */
    public void setLeftImage(Drawable drawable) {
        // The view is shown even if setLeftView replaced it with a non-ImageView, in which case
        // the image is not applied.
        leftView.setVisibility(View.VISIBLE);
        if (leftView instanceof ImageView) {
            ((ImageView) leftView).setImageDrawable(drawable);
        }
    }
    public void setLeftImage(int avatar) {
        leftView.setVisibility(View.VISIBLE);
        if (leftView instanceof ImageView) {
            ((ImageView) leftView).setImageResource(avatar);
        }
    }

    public void setLeftView(View view) {
        // The old left view is removed, and the new one gets the same background, padding and
        // params before being added at the same place.
        removeView(leftView);
        leftView = view;
        leftView.setVisibility(View.VISIBLE);
        leftView.setBackgroundResource(ResIds.DrawableRes.actionbar_btn_bg);
        leftView.setPadding((int) horizontalPadding, 0,
                (int) horizontalPadding, 0);
        addView(leftView, leftLayoutParams);
    }

    public void hideLeftView() {
        leftView.setVisibility(View.GONE);
        // Also drops the listener, so a view shown again later does nothing on click until
        // setLeftOnClickListener is called again.
        leftView.setOnClickListener(null);
    }
    /** 设置右边，默认居中显示 **/
    public void addRightView(View rightView) {
        rightLayout.setVisibility(View.VISIBLE);
        rightView.setBackgroundResource(ResIds.DrawableRes.actionbar_btn_bg);
        rightView.setPadding((int) horizontalPadding, 0, (int) horizontalPadding, 0);
        // Writes to the shared rightChildParams, so every right child is centered.
        rightChildParams.gravity = Gravity.CENTER;
        // 添加
        rightLayout.addView(rightView, rightChildParams);
    }
    public void inflateRightView(int resId) {
        rightLayout.setVisibility(View.VISIBLE);
        // Inflated with no parent, so the layout's root params are not applied and
        // rightChildParams is used instead.
        View rightView = mInflater.inflate(resId, null);
        rightView.setBackgroundResource(ResIds.DrawableRes.actionbar_btn_bg);
        rightView.setPadding((int) horizontalPadding, 0,
                (int) horizontalPadding, 0);
        rightChildParams.gravity = Gravity.CENTER;
        rightLayout.addView(rightView, rightChildParams);
    }

    /**添加一个可点击的右边按钮 */
    public void addRightViewWithClick(View right, View.OnClickListener listener) {
        if (right != null) {
            right.setOnClickListener(listener);
        }
        addRightView(right);
    }

    public void addRightTextWithClick(String actionText, View.OnClickListener listener) {
        // These params are replaced when addRightView adds the wrapper with rightChildParams.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        LinearLayout view = new LinearLayout(mContext);
        TextView textView = new TextView(mContext);
        textView.setText(actionText);
        // 20 scaled pixels in white, independent of the theme's title size and color.
        textView.setTextSize(20);
        textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
        view.addView(textView);
        // The wrapping LinearLayout takes the click, so its whole padded area responds, not just
        // the text.
        view.setClickable(true);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        addRightView(view);
    }

    /** 设置右边view，先移除其他view，在进行增加**/
    public void setRightView(View right) {
        rightLayout.setVisibility(View.VISIBLE);
        // Clears earlier right views first, so the row holds only this one.
        rightLayout.removeAllViews();
        addRightView(right);
    }

    /**
     * 设置右边view，设置Click事件，先移除其他view，在进行全部增加并设置Onclick事件
     * @param right 右边View
     * @param listener 点击事件
     */
    public void setRightViewWithClick(View right, View.OnClickListener listener) {
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.removeAllViews();
        addRightViewWithClick(right, listener);
    }
    /**移除并隐藏右边所有View*/
    public void hideRightViews() {
        // Removes the views instead of only hiding them, so findRightViewById and
        // findRightViewByTag find nothing afterwards.
        rightLayout.removeAllViews();
        rightLayout.setVisibility(View.GONE);
    }

    // ///////////////////
    // 获取子View
    // ///////////////////
    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** @return 左侧View,默认是保留ImageView **/
    public View getLeftView() {
        return leftView;
    }

    /** 如果右边有多个View，根据Id查找响应的View **/
    public View findRightViewById(int id) {
        // Searches rightLayout and its descendants; rightLayout itself matches if its own id is
        // equal.
        return rightLayout.findViewById(id);
    }
    /** 如果右边有多个View，根据Tag查找响应的View **/
    public View findRightViewByTag(Object tag) {
        return rightLayout.findViewWithTag(tag);
    }

    // ///////////////////
    // PopupWindow Action
    // ///////////////////
    /**
     * 在锚点View下方显示下拉View
     * @param anchor 锚点View
     * @param view 展示View
     * @param wrapAnchor 为true时弹出宽度取锚点与展示View中较大的宽度再加10，否则为MATCH_PARENT
     */
    public void showDropDown(final View anchor, View view, boolean wrapAnchor) {
        // Measures the content with UNSPECIFIED specs so its natural width is known before the
        // popup is sized.
        ListSizeUtils.measureView(view);
        int w = anchor.getMeasuredWidth();
        // Offset below the anchor, half the gap between the bar's height and the anchor's height.
        // Example: a bar of 96 and an anchor of 60 give h = 18, and with the extra 2 below the
        // popup drops 20 pixels under the anchor's bottom, just past the bar when the anchor is
        // centered.
        int h = (getMeasuredHeight() - anchor.getMeasuredHeight()) / 2;
        // Width is the larger of the anchor and the content. Example: an anchor of 200 and content
        // of 260 give 260, and 270 once the 10 pixel margin is added when wrapAnchor is true.
        if (view.getMeasuredWidth() >  anchor.getMeasuredWidth()) {
            w = view.getMeasuredWidth();
        }
        // 创建PopupWindow
        if (wrapAnchor) {
            popupWindow = new PopupWindow(view, w + 10, LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setFocusable(true);
        // Focusable, touchable outside and with a background set, so a touch outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        popupWindow.showAsDropDown(anchor, 0, h + 2);
    }

    public void dismissDropDown() {
        if(popupWindow != null)
            popupWindow.dismiss();
    }

    /** 设置title控件下拉事件，点击标题时弹出下拉View（覆盖标题已有的点击事件） **/
    public void setTitleDropDown(final View dropDownView) {
        // A null view leaves the title's current listener in place.
        if(dropDownView != null)
            setTitleTextOnClickListener(new TitleDropDownListener(this, dropDownView));
    }

    /**
     * 显示阴影条
     */
    public void showShadow() {
        shadowLineEnabled = true;
        shadowView.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏阴影条
     */
    public void hideShadow() {
        shadowLineEnabled = false;
        shadowView.setVisibility(View.GONE);
    }

    /**
     * 阴影条背景
     * @param shadowColor 背景资源ID
     */
    public void setShadowColor(int shadowColor) {
        // The argument is used as a drawable or color resource id, not as a color value.
        shadowView.setBackgroundResource(shadowColor);
    }

    /**
     * 设置左侧事件
     * @param listener 事件
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * 设置文字点击
     * @param listener
     */
    public void setTitleTextOnClickListener(OnClickListener listener) {
        titleTextView.setClickable(true);
        titleTextView.setFocusable(true);
        titleTextView.setFocusableInTouchMode(true);
        // Taking focus here, before the listener is set, also keeps the marquee running.
        titleTextView.requestFocus();
        titleTextView.setOnClickListener(listener);
    }
}
