/*
 * Handles JPush broadcasts. It stores the registration ID, saves incoming custom messages and
 * notifications as MyMessage records while the login state is 1, and routes an opened notification
 * to a web view, the message list, login or the guide screen. onReceive dispatches on the intent
 * action. saveMessage and saveNotification share the lazily created LocalDataDao and the same
 * red-packet extras parsing, and after saving onReceive sends a "jpushAction" broadcast so other
 * components can react.
 */
package com.jalvanor.qgy.service.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.account.MessageMapper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.MyMessageActivity;
import com.jalvanor.qgy.ui.webview.ExternalWebviewActivity;
import com.jalvanor.qgy.ui.webview.InnerWebviewActivity;
import com.jalvanor.qgy.ui.webview.WebviewActivity;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.PackageUtils;
import com.jalvanor.qgy.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	private NotificationManager nm;
	/**
	 * Created on the first onReceive and then reused by saveMessage and saveNotification when they
	 * call MessageMapper.saveMessage.
	 */
	private LocalDataDao messageStore;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (messageStore == null) {
			messageStore = new LocalDataDao(context);
		}
		if (nm == null) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		Bundle bundle = intent.getExtras();
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.debug("notification jpushRegistId: " + regId);
			AppPreferences.getInstance().setJpushRegistId(context, regId);
		}
		else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
			// Messages are saved and announced only while getLoginState returns 1; any other value
			// drops the message.
			if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
				saveMessage(context, bundle);
				// This broadcast carries no extras, and it is sent even when saveMessage hit bad
				// JSON, because saveMessage catches that error itself.
				Intent i = new Intent();
				i.setAction("jpushAction");
				context.sendBroadcast(i);
			}
			
		} 
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
				saveNotification(context, bundle);
				JSONObject jb;
				Intent i = new Intent();
				// The jpushAction broadcast is sent only when extras are non-empty and contain
				// both p_msgGiftAmount and p_msgType. getString throws JSONException for a missing
				// key, which skips the broadcast.
				String expand = bundle.getString(JPushInterface.EXTRA_EXTRA);
				try {
					if (!TextUtils.isEmpty(expand)) {
						jb = new JSONObject(expand);
						String price = jb.getString("p_msgGiftAmount");
						i.putExtra("red_price", price);
						i.putExtra("red_type", jb.getString("p_msgType"));
						i.setAction("jpushAction");
						context.sendBroadcast(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	
		}  
		else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			openNotification(context, bundle);
	 
		}  
		else {
			LogUtil.debug("Unhandled intent - " + intent.getAction());
		}
	}


	/**
	 * Builds a MyMessage from a custom message's bundle and stores it. Non-empty extras mark it as
	 * a red packet: the four p_ fields fill the detail ID, user ID, gift amount and type, the
	 * message is marked unread with "0", and the content becomes a fixed prompt. If any of those
	 * keys is missing, JSONException ends the method before anything is saved. msgId and msgType
	 * are only logged.
	 */
	private void saveMessage(Context context, Bundle bundle) {
		String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
		LogUtil.debug("msgId : " + msgId);
		String msgTitle = bundle.getString(JPushInterface.EXTRA_TITLE);
		LogUtil.debug("msg title : " + msgTitle);
		String msgType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
		LogUtil.debug("msg type : " + msgType);
		String msgContent = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		LogUtil.debug("msg content: " + msgContent);
		String expand = bundle.getString(JPushInterface.EXTRA_EXTRA);
		LogUtil.debug("msg extras : " + expand);
		try {
			MyMessage inviteMessage = new MyMessage();
			inviteMessage.setMsgTitle(msgTitle);
			// 红包消息：附加字段带有红包信息，内容替换为红包提示
			if (!TextUtils.isEmpty(expand)) {
				JSONObject jb = new JSONObject(expand);
				msgContent = "奇奇给您发红包了";
				String extraMsgUserId = jb.getString("p_uuid");
				String extraMsgType = jb.getString("p_msgType");
				String extraMsgGiftAmount = jb.getString("p_msgGiftAmount");
				String extraMsgDetailId = jb.getString("p_msgDetailID");
				inviteMessage.setMsgDetailId(extraMsgDetailId);
				inviteMessage.setMsgUserId(extraMsgUserId);
				inviteMessage.setMsgGiftAmount(extraMsgGiftAmount);
				inviteMessage.setMsgType(extraMsgType);
				inviteMessage.setIsReaded("0");

			}
			
			// Empty content leaves the message's content unset instead of storing an empty string.
			if (!TextUtils.isEmpty(msgContent)) {
				inviteMessage.setMsgContent(msgContent);
			}
			// Login is checked again here, so a call made while logged out saves nothing.
			if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
				MessageMapper.saveMessage(inviteMessage, messageStore);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works the same way as saveMessage but reads the notification title and alert text; the
	 * rich-push HTML path is only logged.
	 */
	private void saveNotification(Context context, Bundle bundle) {
		String title = bundle
				.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		LogUtil.debug("notification title : " + title);
		String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		LogUtil.debug("notification content : " + content);
		String fileHtml = bundle
				.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
		LogUtil.debug(" notification fileHtml : " + fileHtml);
		String myValue = bundle
				.getString(JPushInterface.EXTRA_EXTRA);
		LogUtil.debug("notification extras : " + myValue);
		try {
			MyMessage inviteMessage = new MyMessage();
			inviteMessage.setMsgTitle(title);
			// 红包消息：附加字段带有红包信息，内容替换为红包提示
			if (!TextUtils.isEmpty(myValue)) {
				JSONObject jb = new JSONObject(myValue);
				content = "奇奇给您发红包了";
				String extraMsgUserId = jb.getString("p_uuid");
				String extraMsgType = jb.getString("p_msgType");
				String extraMsgGiftAmount = jb.getString("p_msgGiftAmount");
				String extraMsgDetailId = jb.getString("p_msgDetailID");
				inviteMessage.setMsgDetailId(extraMsgDetailId);
				inviteMessage.setMsgUserId(extraMsgUserId);
				inviteMessage.setMsgGiftAmount(extraMsgGiftAmount);
				inviteMessage.setMsgType(extraMsgType);
				inviteMessage.setIsReaded("0");
				
			}
			
			if (!TextUtils.isEmpty(content)) {
				inviteMessage.setMsgContent(content);
			}
			LogUtil.debug("jpush notification msg userId:" + AppPreferences.getInstance().getUserId(MyApplication.instance));
			
			if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
				MessageMapper.saveMessage(inviteMessage, messageStore);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Chooses an activity for a tapped notification and starts it with FLAG_ACTIVITY_NEW_TASK. A
	 * receiver's context needs this flag to start an activity outside an existing task.
	 */
	private void openNotification(Context context, Bundle bundle) {
		String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
		LogUtil.debug("open notificationMsgId : " + msgId);
		String title = bundle
				.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		LogUtil.debug("open notification title : " + title);
		String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		LogUtil.debug("open notification content : " + content);
		String fileHtml = bundle
				.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
		LogUtil.debug("open notification fileHtml : " + fileHtml);
		String extras = bundle
				.getString(JPushInterface.EXTRA_EXTRA);
		
		
		if (!TextUtils.isEmpty(fileHtml)) {
			// 富媒体推送之 html 消息，打开内置 webview 查看。
			Intent i = new Intent(context, InnerWebviewActivity.class);
			i.putExtra("title", title);
			i.putExtra("content", "file://" + fileHtml);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {

			// Extras must parse as JSON; otherwise the method logs an error and returns without
			// opening anything. The myKey value is only logged.
			try {
				JSONObject extrasJson = new JSONObject(extras);
				String myValue = extrasJson.optString("myKey");
				LogUtil.debug("extras myValue: " + myValue);
			} catch (Exception e) {
				LogUtil.error("unexpected: extras is not a valid json");
				return;
			}

			Intent i = new Intent();
			int webIndex = content.indexOf("http://");
			if (webIndex != -1 && (content.lastIndexOf(".com") != -1 || content.lastIndexOf(".cn") != -1)) {
				String webUrl;
				if(content.lastIndexOf(".com") != -1)
				{
					webUrl = content.substring(webIndex,
							content.lastIndexOf(".com") + 4);
				}else
				{
					webUrl = content.substring(webIndex,
							content.lastIndexOf(".cn") + 3);
				}
				LogUtil.debug("open notification webUrl : " + webUrl);
				 // WebviewActivity is used while the app's own package is reported on top;
				 // otherwise ExternalWebviewActivity is used.
				 if (PackageUtils.isPackageOnTop(context,
						 "com.jalvanor.qgy")) {
				 i.setClass(context, WebviewActivity.class);
				 }
				 else{
				 	i.setClass(context, ExternalWebviewActivity.class);
				 }

				 i.putExtra("title", title);
				 i.putExtra("content", webUrl);
				 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 context.startActivity(i);
			} else {
				
				// With no web address: on top and logged in goes to MyMessageActivity, on top but
				// logged out goes to LoginActivity, and otherwise GuideActivity. The whole push
				// bundle is forwarded as extras.
				if (PackageUtils.isPackageOnTop(context,
						 "com.jalvanor.qgy")) {
					if(AppPreferences.getInstance().getLoginState(MyApplication.instance)==1){
						i.setClass(context, MyMessageActivity.class);
					 }else{
						 i.setClass(context, LoginActivity.class);
					 }
				}
				else{
					i.setClass(context, GuideActivity.class);
				}
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		}
	}

}
