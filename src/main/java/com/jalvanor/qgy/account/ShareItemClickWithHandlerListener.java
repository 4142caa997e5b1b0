/*
 * Handles taps on the grid from showSharePopupWithHandler. It first sends empty message 0 to the
 * caller's handler, then picks WeChat friend, WeChat moments or QQ by position, the same way
 * ShareItemClickListener does, but with no coupon report.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.ShareInfo;
import com.tencent.tauth.IUiListener;

class ShareItemClickWithHandlerListener implements AdapterView.OnItemClickListener {

    final ShareManager manager;
    final Handler handler;
    final Activity activity;
    final ShareInfo shareInfo;
    final IUiListener qqListener;


    ShareItemClickWithHandlerListener(ShareManager manager, Handler handler,
                                             Activity activity, ShareInfo shareInfo, IUiListener qqListener) {
        this.manager = manager;
        this.handler = handler;
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.qqListener = qqListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null handler is allowed; the share still goes ahead without the message.
        if(handler != null) {
            handler.sendEmptyMessage(0);
        }

        // Positions 0 to 2 follow the menu order built in ShareManager; any other position only
        // sends the handler message.
        switch (position) {
            case 0 : { // 好友
                manager.shareToWeChat(activity, shareInfo, 0);
                manager.dismissPopup(manager.popupWindow);
                break;
            }
            case 1 : { // 微信朋友圈
                manager.shareToWeChat(activity, shareInfo, 1);
                manager.dismissPopup(manager.popupWindow);
                break;
            }
            case 2 : { // QQ好友
                manager.shareToQq(activity, shareInfo, qqListener);
                manager.dismissPopup(manager.popupWindow);
                break;
            }
        }
    }
}
