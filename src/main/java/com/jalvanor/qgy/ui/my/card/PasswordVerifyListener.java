/*
 * Confirm button of the password dialog that guards card deletion on CardDetailActivity. It hashes
 * the input with Md5Util and compares the hex text with the password stored in AppPreferences. On
 * a match it closes the dialog and asks cardService to delete cardId, and PasswordVerifyCallback
 * handles the reply. Empty input or a mismatch shakes the field and leaves the dialog open.
 */
package com.jalvanor.qgy.ui.my.card;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.ConfirmDialog;

class PasswordVerifyListener implements View.OnClickListener {
    final CardDetailActivity activity;
    final EditText passwordInput;
    final Animation shakeAnimation;
    final ConfirmDialog passwordDialog;

    PasswordVerifyListener(CardDetailActivity activity, EditText passwordInput, Animation shakeAnimation, ConfirmDialog passwordDialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.shakeAnimation = shakeAnimation;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(View view) {
        // The input is lowercased before hashing, so "Abc" and "abc" give the same hash, and the
        // stored value matches only if it equals the hash of a lowercased entry.
        String inputHash = Md5Util.md5Hex(this.passwordInput.getText().toString().toLowerCase());
        String storedHash = AppPreferences.getInstance().getUserPassword(MyApplication.instance);
        // The hash is already computed at this point, but an empty field never reaches the
        // comparison.
        if(TextUtils.isEmpty(this.passwordInput.getText())) {
            this.passwordInput.startAnimation(this.shakeAnimation);
        } else if(inputHash.equals(storedHash)) {
            this.passwordDialog.dismiss();
            this.activity.cardService.deleteCard(this.activity.cardId, new PasswordVerifyCallback(this));
        } else {
            // A mismatch also shows a short fixed toast, and the user can try again in the same
            // dialog.
            this.passwordInput.startAnimation(this.shakeAnimation);
            Toast.makeText(this.activity, "密码输入错误!", Toast.LENGTH_SHORT).show();
        }

    }
}
