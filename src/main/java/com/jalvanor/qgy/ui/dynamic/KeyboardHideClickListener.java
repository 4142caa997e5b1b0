/*
 * Click handler that hides the soft keyboard on DynamicDetailActivity and then shows that
 * activity's settings dialog.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

class KeyboardHideClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    KeyboardHideClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 隐藏软键盘
        this.activity.hideSoftKeyboard();
        this.activity.mSettingDialog.show();
    }
}
