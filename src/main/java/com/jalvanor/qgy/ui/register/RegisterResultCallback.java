/*
 * Handles the first registration response for RegisterNextActivity. On code "1" it re-checks the
 * typed password. If the password is acceptable, it submits the account through RegisterApi with
 * the phone number, hashed password, code, name and ID card, and reports to
 * activity.registerListener. Otherwise it shows a local toast. Code "-1" shows the server message.
 */
package com.jalvanor.qgy.ui.register;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Md5Util;

class RegisterResultCallback implements BaseRequest.ResponseListener {
    final RegisterNextActivity activity;

    RegisterResultCallback(RegisterNextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRegisterResult((CommontResponseEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeProgressDialog();

    }

    public void handleRegisterResult(CommontResponseEntity entity) {
        if (entity.getCode().equals("1")) {
            String password = activity.passwordEt.getText().toString();
            // A password passes only if it is non-empty, has no spaces and is at least 6
            // characters long; "abc 123" fails for its space and "abc12" for its length.
            if (!TextUtils.isEmpty(password) && !password.contains(" ") && (password.length() >= 6)) {
                RegisterApi accountApi = new RegisterApi();
                // The input is lower-cased before hashing, so "Abc123" and "abc123" send the same
                // digest; the hex digest is lower-cased again before it is sent.
                accountApi.register(activity, activity.phoneNum, Md5Util.md5Hex(password.toLowerCase())
                                .toLowerCase(), activity.codeEt.getText().toString(), activity.mName,
                        activity.idCard, activity.registerListener);
            } else {
                AppCommonUtils.showToast(activity.getString(R.string.qsrzslcdmm));
            }
        } else if (entity.getCode().equals("-1")) {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        // The dialog is removed for every code, including codes with no branch of their own.
        activity.removeProgressDialog();
    }
}
