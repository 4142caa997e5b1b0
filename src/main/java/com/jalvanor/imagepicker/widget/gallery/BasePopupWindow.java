/*
 * A generic PopupWindow base that keeps the content view, its Context and an optional item list,
 * and wires the window so that a touch outside it dismisses it. Both shorter constructors lead to
 * the last one. That constructor sets items first and calls setParams only when extra arguments
 * exist. It then sets the background and touch flags, installs PopupTouchListener, and calls
 * initViews, initEvents and init in that order. Subclass hooks therefore see contentView, context
 * and items already set. Subclass field initializers run only after these hooks return.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup window抽象类
 * @param <T> 数据多对象类型
 */
public abstract class BasePopupWindow<T> extends PopupWindow {
	
	protected View contentView;
	protected List<T> items;

	protected Context context;

	public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
		this(contentView, width, height, focusable, null);
	}
	
	public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> items) {
		// An empty array fails the length check below, so setParams is not called for this path.
		this(contentView, width, height, focusable, items, new Object[]{});
	}

	public BasePopupWindow(final View contentView, int width, int height, boolean focusable, List<T> items, Object... params) {
		super(contentView, width, height, focusable);
		
		this.contentView = contentView;
		this.context = contentView.getContext();

		// A null list leaves items null, so subclasses must handle a missing list.
		if (items != null) {
			this.items = items;
		}
		
		if (params != null && params.length > 0) {
			setParams(params);
		}

		// 要为popWindow设置一个背景才有效
		setBackgroundDrawable(new BitmapDrawable());
		
		// 设置popWindow可触摸
		setTouchable(true);
		// 设置popWindow外部可触摸
		setOutsideTouchable(true);
		// 设置popWindow的响应点击事件
		setTouchInterceptor(new PopupTouchListener(this));
		
		initViews();
		initEvents();
		init();
	}

	protected abstract void setParams(Object... params);

	public abstract void initViews();

	public abstract void initEvents();

	public abstract void init();
	
	public View findViewById(int id) {
		return contentView.findViewById(id);
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
	 * 0.5 = 5.0, which becomes 5.
	 */
	protected static int dp2px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
