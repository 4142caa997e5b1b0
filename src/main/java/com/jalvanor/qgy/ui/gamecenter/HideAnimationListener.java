/*
 * Animation callback that, when the animation ends, hides the host's sign layout with GONE and
 * then clears its animation; start and repeat events do nothing.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    private final HomeFragment host;

    public HideAnimationListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.signLayout.setVisibility(View.GONE);
        host.signLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
