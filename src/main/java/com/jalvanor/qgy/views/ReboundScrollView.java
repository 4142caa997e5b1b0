/*
 * ScrollView whose single child can be dragged past the top or bottom edge and springs back when
 * the finger lifts. onLayout stores the child's laid-out bounds, and dispatchTouchEvent shifts the
 * child from those bounds during a drag and restores it on release. isAtTop and isAtBottom decide
 * when the shift applies, and every event still reaches ScrollView so normal scrolling keeps
 * working.
 */
package com.jalvanor.qgy.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
	private static final String TAG = "ElasticScrollView";

	// 松开后-滚动回正常位置需要的动画时间
	private static final int ANIM_DURATION = 300;
	// 阻尼系数
	// view滚动的距离等于手指实际滑动距离的DRAG_RATIO倍.
	private static final float DRAG_RATIO = 0.3f;

	// 手指按下时的y值
	private float lastTouchY;
	// ScrollView内的唯一一个View
	private View contentView;
	// 用于记录最开始view_container的左上右下四个位置的位置
	private Rect originalRect = new Rect();
	// 标志位，记录是否开始移动了view_container
	private boolean isPulled = false;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// 获取View
		if (getChildCount() > 0) {
			// Only the first child is tracked; with no child, contentView stays null and touch
			// handling falls back to ScrollView.
			contentView = getChildAt(0);
		}
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// layout完成后，记录当前view的左上右下四个点的位置。用于移动后复位。
		if (contentView != null) {
			originalRect.set(contentView.getLeft(), contentView.getTop(),
					contentView.getRight(), contentView.getBottom());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (contentView == null) {
			return super.dispatchTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 手指抬起后，若移动过则动画回到原位
			if (isPulled) {
				// The animation runs from the pulled top to the original top while layout() snaps
				// the child back at once, so the return is seen only through the animation.
				final TranslateAnimation animation = new TranslateAnimation(0, 0,
						contentView.getTop(), originalRect.top);
				animation.setDuration(ANIM_DURATION);
				contentView.startAnimation(animation);
				contentView.layout(originalRect.left, originalRect.top,
						originalRect.right, originalRect.bottom);
				isPulled = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// lastTouchY is set only on ACTION_DOWN, so deltaY is measured from the press, not
			// from the last move. Example: a 100 px downward drag at the top gives a 30 px offset.
			final int deltaY = (int) (event.getY() - lastTouchY);
			int offSet = 0;
			if ((deltaY > 0 && isAtTop()) || (deltaY < 0 && isAtBottom())) {
				offSet = (int) (deltaY * DRAG_RATIO);
			}
			contentView.layout(originalRect.left, originalRect.top + offSet,
					originalRect.right, originalRect.bottom + offSet);
			isPulled = offSet != 0;
			break;
		default:
			break;
		}

		return super.dispatchTouchEvent(event);
	}

	/**
	 * 是否滑到了最顶部
	 */
	private boolean isAtTop() {
		// Also true when the content is shorter than the visible area, e.g. 800 px of content in a
		// 1000 px view, so short content can be pulled in both directions.
		return getScrollY() == 0 || contentView.getHeight() < getHeight()
				+ getScrollY();
	}

	/**
	 * 返回是否滑到了底部
	 */
	private boolean isAtBottom() {
		return contentView.getHeight() <= getHeight() + getScrollY();
	}

}
