/*
 * A RelativeLayout that builds a tab from four child views: an icon, a single-line label below it,
 * a thin indicator strip along the bottom and a badge beside the icon. The constructor reads
 * styled attributes and falls back to default resources for text size, text colour, indicator and
 * badge backgrounds, then initViews creates and places the children. Each change to the label or
 * icon reruns updateButtonMode, which hides whichever of the two is missing. setSelected drives
 * the indicator and setBadgeCount drives the badge.
 */
package com.g.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.g.ui.ResIds;
import com.g.ui.measure.ListSizeUtils;

public class TabButton extends RelativeLayout {

	private ButtonMode buttonMode;
	
	private ImageView iconView;

	private TextView labelView;

	private View indicatorView;
	private Drawable indicatorDrawable;
	/**
	 * When false, the indicator stays invisible even while selected; it is read once from
	 * attributes and defaults to true.
	 */
	private boolean indicatorEnabled;
	
	private TextView badgeView;
	private Drawable badgeDrawable;
	
	private ColorStateList labelTextColor;
	private String labelText;
	private float labelTextSize;

	private Drawable tabIcon;

	private boolean pendingFlag;

	public static enum ButtonMode {
		NORMAL, ONLY_TEXT, ONLY_ICON;
	}

	public TabButton(Context context) {
		this(context, null);
	}

	public TabButton(Context context, AttributeSet attrs) {
		// Passing a theme attribute as the default style lets a theme style every tab without
		// per-view attributes.
		this(context, attrs, ResIds.AttrRes.myTabButtonStyle);
	}

	public TabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources res = getResources();
		TypedArray a = context.obtainStyledAttributes(attrs, ResIds.Styleable.TabButton, defStyle, 0);
		labelText = a.getString(ResIds.Styleable.TabButton_tabLabelText);
		// getDimension returns pixels, which is why the label applies it with COMPLEX_UNIT_PX
		// rather than scaling it a second time.
		labelTextSize = a.getDimension(ResIds.Styleable.TabButton_tabLabelTextSize,
				res.getDimension(ResIds.DimenRes.default_tab_text_size));
		labelTextColor = a.getColorStateList(ResIds.Styleable.TabButton_tabLabelTextColor);
		if (labelTextColor == null) {
			labelTextColor = res.getColorStateList(ResIds.ColorRes.default_tab_text_color);
		}
		tabIcon = a.getDrawable(ResIds.Styleable.TabButton_tabIconDrawable);
		indicatorDrawable = a.getDrawable(ResIds.Styleable.TabButton_tabIndicatorDrawable);
		if (indicatorDrawable == null) {
			indicatorDrawable = new ColorDrawable(res.getColor(ResIds.ColorRes.default_tab_indicator_bg));
		}
		indicatorEnabled = a.getBoolean(ResIds.Styleable.TabButton_enableTabIndicator, true);
		badgeDrawable = a.getDrawable(ResIds.Styleable.TabButton_badgeDrawable);
		if (badgeDrawable == null) {
			badgeDrawable = new ColorDrawable(res.getColor(ResIds.ColorRes.default_badge_bg));
		}
		// All attribute reads must finish before recycling, and initViews runs afterwards because
		// it builds the children from the fields filled in here.
		a.recycle();
		initViews(context);
	}

	/**
	 * The icon sits above the label, both centred; the indicator is a strip along the bottom
	 * edge, shown while the tab is selected; the badge sits at the top right of the icon.
	 */
	private void initViews(Context context) {
		// This is 4dp converted to pixels, so at density 2.0 it is 8px, and the indicator height
		// padding / 2 becomes 4px through integer division.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());

		iconView = new ImageView(context);
		iconView.setId(android.R.id.icon);
		// Duplicating the parent's state lets selector drawables and colour state lists on the
		// icon and label follow the tab's selected state.
		iconView.setDuplicateParentStateEnabled(true);
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.addRule(CENTER_HORIZONTAL);
		iconParams.topMargin = padding;
		addView(iconView, iconParams);

		labelView = new TextView(context);
		labelView.setId(android.R.id.title);
		labelView.setDuplicateParentStateEnabled(true);
		labelView.setGravity(Gravity.CENTER);
		labelView.setSingleLine();
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		labelView.setTextColor(labelTextColor);
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.addRule(CENTER_HORIZONTAL);
		labelParams.addRule(BELOW, android.R.id.icon);
		labelParams.bottomMargin = padding;
		addView(labelView, labelParams);

		indicatorView = new View(context);
		indicatorView.setBackgroundDrawable(indicatorDrawable);
		// The indicator starts hidden and only setSelected shows it.
		indicatorView.setVisibility(View.INVISIBLE);
		LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, padding / 2);
		indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(indicatorView, indicatorParams);

		badgeView = new TextView(context);
		badgeView.setBackgroundDrawable(badgeDrawable);
		badgeView.setTextColor(Color.WHITE);
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setPadding(padding, 0, padding, 0);
		badgeView.setVisibility(View.GONE);
		LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		badgeParams.addRule(RIGHT_OF, android.R.id.icon);
		badgeParams.addRule(ALIGN_TOP, android.R.id.icon);
		addView(badgeView, badgeParams);

		// setLabelText already calls updateButtonMode before the icon is set, so the later call is
		// what settles the mode once both the text and the icon are known.
		setLabelText(labelText);
		if (tabIcon != null) {
			iconView.setImageDrawable(tabIcon);
		}
		updateButtonMode();
	}

	public void setLabelText(String text) {
		labelText = text;
		labelView.setText(text);
		updateButtonMode();
	}

	/**
	 * A selector drawable follows the tab's selected state.
	 */
	public void setTabIconResource(int resId) {
		tabIcon = getResources().getDrawable(resId);
		iconView.setImageDrawable(tabIcon);
		updateButtonMode();
	}

	/**
	 * The resource may be a colour or a drawable.
	 */
	public void setTabIndicatorResource(int resId) {
		indicatorView.setBackgroundResource(resId);
		// Reading the background back keeps the field in step with what the view actually draws,
		// whether the resource was a colour or a drawable.
		indicatorDrawable = indicatorView.getBackground();
	}

	/**
	 * A count above 0 shows the badge with the count, "99+" above 99; a count below -1 shows it
	 * with no number (a dot); -1 and 0 hide it.
	 */
	public void setBadgeCount(int count) {
		if (count > 0 || count < -1) {
			// For example, 150 shows "99+", 7 shows "7", and -5 reaches the empty-text branch and
			// shows a dot.
			badgeView.setText(count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "");
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The indicator is shown only when the tab is selected and the indicator is enabled.
		indicatorView.setVisibility(selected && indicatorEnabled ? View.VISIBLE : View.INVISIBLE);
	}

	private void updateButtonMode() {
		// An empty string counts as no text, the same as null.
		boolean hasText = labelText != null && labelText.length() > 0;
		if (hasText && tabIcon != null) {
			buttonMode = ButtonMode.NORMAL;
		} else if (hasText) {
			buttonMode = ButtonMode.ONLY_TEXT;
		} else {
			// This branch is also taken when there is neither text nor an icon, so the label is
			// hidden and an empty icon view stays visible.
			buttonMode = ButtonMode.ONLY_ICON;
		}
		labelView.setVisibility(buttonMode == ButtonMode.ONLY_ICON ? View.GONE : View.VISIBLE);
		iconView.setVisibility(buttonMode == ButtonMode.ONLY_TEXT ? View.GONE : View.VISIBLE);
	}
}
