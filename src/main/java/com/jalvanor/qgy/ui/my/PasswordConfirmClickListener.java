/*
 * Checks the password typed into a SettingActivity confirm dialog before logging out. The input is
 * lower-cased, hashed with Md5Util and compared with the hash stored in AppPreferences. On a
 * match, the dialog closes, a loading dialog is stored in activity.mLoadingDialog and a logout
 * request starts. Its PasswordLogoutCallback reaches the activity through this listener.
 */
package com.jalvanor.qgy.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.ConfirmDialog;

/**
 * 输入密码后点击确定按钮
 */
class PasswordConfirmClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final EditText inputText;
    final Animation shakeAnimation;
    final ConfirmDialog dialog;

    PasswordConfirmClickListener(SettingActivity settingActivity, EditText editText, Animation animation, ConfirmDialog confirmDialog) {
        activity = settingActivity;
        inputText = editText;
        shakeAnimation = animation;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        // Lower-casing before hashing makes "Abc" and "abc" produce the same hash, so the match
        // works only if the stored hash was made from lower-cased text too.
        String md5PassWord = Md5Util.md5Hex(inputText.getText().toString().toLowerCase());//输入密码的md5验证
        String passWord = AppPreferences.getInstance().getUserPassword(MyApplication.instance);//获取用户保存的密码 md5 验证
        if (TextUtils.isEmpty(inputText.getText())) {
            // Empty input only shakes the field; no toast is shown and no request is sent.
            inputText.startAnimation(shakeAnimation);//输入为空,输入框抖动
        } else if (md5PassWord.equals(passWord)) {
            dialog.dismiss();
            // Must be assigned before the request starts, because PasswordLogoutCallback dismisses
            // activity.mLoadingDialog when the reply arrives.
            activity.mLoadingDialog = DialogUtils.showLoadingDialog(activity);
            ApiRequests.logout(new PasswordLogoutCallback(this));
        } else {
            inputText.startAnimation(shakeAnimation);
            Toast.makeText(activity, "密码输入错误!", Toast.LENGTH_SHORT).show();
        }
    }
}
