/*
 * Handles the JSON reply to an Alipay request made for a JavaScriptinterface. On code "1" it
 * stores data.alipayUrl on the interface and passes it to PayManager, but only while a login token
 * exists. Codes "-1", "1011", "4001" and "4002" show the server's message as a toast, and any
 * other code is ignored. The class reads and writes the interface's package-private fields
 * mLoadingDialog, alipayUrl and mActivity, so it has to stay in the same package. The loading
 * dialog is closed on every path, whether the reply is an error or a success.
 */
package com.jalvanor.qgy.interfaces;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.PayManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class AliPayListener implements ResponseCallback<JSONObject> {
    final JavaScriptinterface scriptInterface;

    AliPayListener(final JavaScriptinterface javascriptinterface)
    {
        scriptInterface = javascriptinterface;
    }

    @Override
    public void onErrorResponse(final VolleyError error)
    {
        // A failed request only closes the loading dialog, with no toast.
        DialogUtils.dismissDialog(scriptInterface.mLoadingDialog);
    }

    @Override
    public void onResponse(final JSONObject response)
    {
        LogUtil.debug((new StringBuilder()).append("aliPay result:").append(response.toString()).toString());
        try
        {
            // message is read before code is checked. A reply without a "message" key throws
            // JSONException here, so no branch runs, not even for code "1".
            String message = response.getString("message");
            // code is compared with String.equals on the raw get() value. A JSON number 1 comes
            // back as an Integer and matches none of the branches.
            if ("1".equals(response.get("code")))
            {
                JSONObject jsonobject = response.getJSONObject("data");
                // The URL is stored on the interface before the token check, so it is kept even
                // when payment is not started.
                scriptInterface.alipayUrl = jsonobject.getString("alipayUrl");
                String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                if (!TextUtils.isEmpty(token))
                    PayManager.getInstance(scriptInterface.mActivity).pay(scriptInterface.alipayUrl);
            }
            else
            if ("-1".equals(response.get("code")))
                AppCommonUtils.showToast(message);
            else
            if ("1011".equals(response.get("code")))
                AppCommonUtils.showToast(message);
            else
            if ("4001".equals(response.get("code")) || "4002".equals(response.get("code")))
                AppCommonUtils.showToast(message);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The finally block closes the dialog even after a JSONException or an unhandled code.
            DialogUtils.dismissDialog(scriptInterface.mLoadingDialog);
        }

    }
}
