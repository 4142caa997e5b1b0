/*
 * The WeChat SDK opens this activity to deliver requests and responses. Every incoming intent goes
 * to LoginHelper's wxApi, which calls back onReq or onResp. A successful share becomes a
 * shareAction broadcast. A successful auth starts a chain of HTTP callbacks: token exchange, auth
 * check, user info, then either a direct login or a bind check followed by login. The callbacks
 * share state through the package-private fields below. The activity finishes right after each
 * event, so the chain continues after it is closed.
 */
package com.jalvanor.qgy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.hx.create.SweetAlert.SweetAlertDialog;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**微信第三方信息*/
    String openId,nickName,headUrl;
    /**微信token*/
    String accessToken;

    private SweetAlertDialog mProgressDialog;
    /** 获取accessToken的回调*/
    private ResponseCallback<JSONObject> accessTokenCallback=new AccessTokenCallback(this);
    /** 授权验证的回调*/
    ResponseCallback<JSONObject> verifyAuthCallback=new VerifyAuthCallback(this);
    /** 获取用户信息的回调*/
    ResponseCallback<JSONObject> userInfoCallback=new UserInfoCallback(this);
    /** 获取用户信息后检查是否绑定的回调 */
    BaseRequest.ResponseListener checkBindCallback=new BindCheckCallback(this);
    /** 检查是否绑定后的回调*/
    BaseRequest.ResponseListener loginResultCallback=new LoginResultCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginHelper.getInstance().wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when an existing instance is
        // reused rather than recreated.
        setIntent(intent);
        LoginHelper.getInstance().wxApi.handleIntent(intent, this);
    }

    public void launchApp(WXMediaMessage msg) {
        // The message argument is not used; this only starts the app's launch activity.
        startActivity(getPackageManager().getLaunchIntentForPackage(
                getPackageName()));
    }

    public void showExtInfo(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        WXMediaMessage wxMsg;
        // Only a ShowMessageFromWX.Req carries a message; any other request type gives null here.
        ShowMessageFromWX.Req showReq = req instanceof ShowMessageFromWX.Req ? (ShowMessageFromWX.Req) req : null;
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                // Guarded, so launchApp receives null instead of throwing when the request has
                // another type.
                wxMsg = showReq != null ? showReq.message : null;
                launchApp(wxMsg);
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                wxMsg = showReq.message;
                showExtInfo(wxMsg);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求或者发送结果
     */
    @Override
    public void onResp(BaseResp resp) {
        // Resource id of the toast that is shown for every outcome, success or failure.
        int msgRes;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                /** 分享*/
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                    msgRes = R.string.share_success;
                    Intent intent = new Intent();
                    intent.setAction("shareAction");
                    sendBroadcast(intent);
                } else {
                    /** 获取code*/
                    msgRes=R.string.login_success;
                    // This branch treats every successful response that is not a send-message
                    // response as a SendAuth.Resp. Any other type throws ClassCastException at
                    // this cast.
                    String code = ((SendAuth.Resp) resp).code;
                    // Exchanges the one-time code for an access token using authorization_code.
                    // AccessTokenCallback handles the reply.
                    String requestUrl=AppConfig.WX_API_URL + "sns/oauth2/access_token?" +
                            "appid=" + AppConfig.WX_APP_ID +
                            "&secret=" + AppConfig.WX_APP_SECRET +
                            "&code=" + code +
                            "&grant_type=authorization_code";
                    NetworkRequests.requestJson(requestUrl, accessTokenCallback);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                msgRes = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                msgRes = R.string.errcode_deny;
                break;
            default:
                msgRes = R.string.errcode_unknown;
                break;
        }
        // The login_success toast appears as soon as the code arrives, before the token exchange
        // completes. finish() then closes the activity while the request is still running.
        AppCommonUtils.showToast(getString(msgRes));
        finish();
    }

}
