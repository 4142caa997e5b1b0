/*
 * Listens to the slide-out animation on the select-all bar. When the animation ends, it hides the
 * bar and clears its animation, so the bar stays out of sight instead of snapping back.
 */
package com.jalvanor.qgy.ui.shoppingcar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BarAnimationListener implements AnimationListener {
    final ShoppingCarActivity activity;

    BarAnimationListener(ShoppingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.checkViewLayout.setVisibility(View.INVISIBLE);//隐藏全选条目
        activity.checkViewLayout.clearAnimation();//清除动画用
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
