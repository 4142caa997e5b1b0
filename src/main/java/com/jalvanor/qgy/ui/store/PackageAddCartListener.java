/*
 * Handles a JSON reply for PackageDetailActivity. Code "1" shows the resource string tj_gwc_cg,
 * code "-1" shows the server message, and other codes show nothing.
 */
package com.jalvanor.qgy.ui.store;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PackageAddCartListener implements ResponseCallback<JSONObject>{
    final PackageDetailActivity activity;

    PackageAddCartListener(PackageDetailActivity activityParam) {
        this.activity = activityParam;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject t) {
        LogUtil.debug("result:"+t.toString());
        try {
            // message is read before the code is checked, so a reply without a message key throws
            // JSONException and no toast appears, even for code "1".
            String message = t.getString("message");
            // get returns the raw value, so only a code sent as the string "1" matches; a numeric
            // 1 does not.
            if("1".equals(t.get("code"))){
                AppCommonUtils.showToast(activity.getString(R.string.tj_gwc_cg));
            }else if("-1".equals(t.get("code")))
            {
                AppCommonUtils.showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
