/*
 * The WeChat SDK opens this activity for payment results. It hands intents to LoginHelper's wxApi
 * in the same way as WXEntryActivity, and onReq behaves the same way. onResp maps the error code
 * to a toast text. On code 0 it also calls g.a with AppState.extraParams and
 * AppState.selectedIndex, then broadcasts payAction. The activity finishes after each event.
 */
package com.jalvanor.qgy.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.n.a.g;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginHelper.getInstance().wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent pointing at the latest delivery when this instance is reused.
		setIntent(intent);
		LoginHelper.getInstance().wxApi.handleIntent(intent, this);
	}

	public void launchApp(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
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
		// Unlike WXEntryActivity, this cast is unconditional. Any request that is not a
		// ShowMessageFromWX.Req throws ClassCastException before the switch runs.
		ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			wxMsg = showReq.message;
			launchApp(wxMsg);
			this.finish();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			wxMsg = showReq.message;
			showExtInfo(wxMsg);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// 返回结果提示
		String result = "";
		if (resp.errCode == 0) {
			result = getString(R.string.zf_cg);
			//统计计算每次打包的次数
	    	g.a(this,"qgy_pack_count",AppState.extraParams,AppState.selectedIndex);
	    	// payAction is broadcast only for code 0, after g.a has run.
	    	Intent intent = new Intent();
			intent.setAction("payAction");
			this.sendBroadcast(intent);// 发送广播
		} else if (resp.errCode == -1) {
			result = getString(R.string.yqx_zf);
		} else if (resp.errCode == -2) {
			result = getString(R.string.zf_sb);
		}
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.ts);
			// errCode is passed as a string format argument, so a code of -2 is inserted as "-2".
			builder.setMessage(getString(R.string.wx_zfjg, String.valueOf(resp.errCode)));
		}
		// Shown for every response type, whether or not it is a payment, and the activity then
		// closes.
		AppCommonUtils.showToast(result);
		finish();
	}
}
