/*
 * Reads a raw JSON reply to a register request. Code "1" shows the success toast and opens
 * LoginActivity, codes 1003, 1004 and 1007 show the server message, and any other code is ignored.
 * BindPhoneActivity builds it as bindCallback with itself as context.
 */
package com.jalvanor.qgy.ui.register;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements ResponseCallback<JSONObject> {
    final BindPhoneActivity activity;

    RegisterResponseListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.debug("register:"+response.toString());
        try {
            // This is read before the code, so a reply without "message" throws JSONException and
            // is only logged, even when the code is "1".
            String message = response.getString("message");
            // get returns the raw value, so a numeric 1 in the JSON comes back as an Integer and
            // does not equal the string "1".
            if("1".equals(response.get("code"))){
                AppCommonUtils.showToast(activity.getString(R.string.zc_cg));
                AppCommonUtils.startActivityWithBundle(activity, null, LoginActivity.class);
            }else if("1003".equals(response.get("code")) || "1004".equals(response.get("code"))
                    || "1007".equals(response.get("code"))){
                AppCommonUtils.showToast(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
