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

	/**
	 * Buttons created in code pass null attributes through the same chain, so they also get the
	 * themed defaults.
	 */
	public TabButton(Context context) {
		this(context, null);
	}

	public TabButton(Context context, AttributeSet attrs) {
		// Passing the myTabButtonStyle attribute as the default style lets a theme set defaults
		// for every tab button that does not name its own style.
		this(context, attrs, ResIds.AttrRes.myTabButtonStyle);
	}

	public TabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resource resourceUnused = null;
	}
}
