/*
 * Click listener that opens the stored drop-down view in a popup under the bar's title text, sized
 * to at least the title's width.
 */
package com.g.tabs;

import android.view.View;

/**
 * 点击标题时在标题下方弹出下拉View
 */
class TitleDropDownListener implements View.OnClickListener {
    final ActionBar actionBar;
    final View dropDownView;

    TitleDropDownListener(ActionBar actionBar, View dropDownView) {
        this.actionBar = actionBar;
        this.dropDownView = dropDownView;
    }

    @Override
    public void onClick(View v) {
        actionBar.showDropDown(actionBar.titleTextView, dropDownView, true);
    }
}
