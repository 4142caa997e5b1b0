/*
 * Animation callback that clears the animation from the host fragment's sign layout once it ends;
 * start and repeat events do nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    private final HomeFragment host;

    public ClearAnimationListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.signLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
