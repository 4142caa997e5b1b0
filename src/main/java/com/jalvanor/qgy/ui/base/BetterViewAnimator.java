/*
 * Switches a ViewAnimator between its children by their view ids, so callers need not know child
 * order. The lookup is a linear scan over the children in index order.
 */
package com.jalvanor.qgy.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * A ViewAnimator whose shown child is picked by view id instead of by position.
 */
public class BetterViewAnimator extends ViewAnimator {

	public BetterViewAnimator(Context context) {
		super(context);
	}

	public BetterViewAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the child with this id. An id that no child has leaves the shown child as it is.
	 */
	public void setDisplayedChildId(int id) {
		if (getDisplayedChildId() == id) {
			return;
		}
		for (int i = 0, count = getChildCount(); i < count; i++) {
			// With duplicate ids the child at the lowest index is shown.
			if (getChildAt(i).getId() == id) {
				setDisplayedChild(i);
				return;
			}
		}
	}

	public int getDisplayedChildId() {
		return getChildAt(getDisplayedChild()).getId();
	}
}
