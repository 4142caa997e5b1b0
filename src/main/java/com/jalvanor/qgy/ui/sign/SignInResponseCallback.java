/*
 * Handles the sign-in API reply: it closes the activity's progress dialog, parses the JSON into a
 * SignSignInEntity and passes the code and message to the activity.
 */
package com.jalvanor.qgy.ui.sign;

import com.jalvanor.qgy.entity.SignSignInEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class SignInResponseCallback extends ApiCallback {
    final SignActivity activity;

    SignInResponseCallback(SignActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Dismissed first, so the spinner closes even if parsing below throws.
        activity.progressDialog.dismiss();
        // The TypeToken subclass carries the generic type Gson needs to build a SignSignInEntity.
        Type signType = (new SignSignInTypeToken(this)).getType();
        SignSignInEntity entity = (SignSignInEntity)(new Gson()).fromJson(response.toString(), signType);
        this.activity.showSignResult(entity.getCode(), entity.getMessage());
        this.activity.dayTextFinish.setText(entity.getMessage());
        // Reloads the activity's data after sign-in so the day list reflects the new state.
        this.activity.initData();
    }
}
