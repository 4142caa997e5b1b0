/*
 * Click listener for GameCenterFragment2 whose onClick body is empty, so a click runs no code.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GameCenterFragment2 owner;

    EmptyClickListener(GameCenterFragment2 gameCenterFragment2) {
        this.owner = gameCenterFragment2;
    }

    @Override
    public void onClick(View v) {
    }
}
