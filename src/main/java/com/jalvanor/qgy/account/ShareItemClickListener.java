/*
 * Handles a tap on the grid built by showSharePopup. It may first report a coupon share, then
 * hands ShareInfo to the WeChat or QQ sender in ShareManager and closes the popup. Positions
 * follow the menu order built there: 0 is WeChat friend, 1 is WeChat moments and 2 is QQ friend;
 * any other position only does the coupon report.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.service.api.MemberApi;
import com.jalvanor.qgy.utils.AppPreferences;
import com.tencent.tauth.IUiListener;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareManager manager;

    final Activity activity;
    final ShareInfo shareInfo;
    final IUiListener qqListener;

    ShareItemClickListener(ShareManager manager,
                                  Activity activity, ShareInfo shareInfo,
                                  IUiListener qqListener) {
        this.manager = manager;
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.qqListener = qqListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String userId = AppPreferences.getInstance().getUserId(MyApplication.instance);
        // Sends the coupon-share request whenever both the user id and AppState.shareCouponOrderId are
        // non-empty. It goes out before, and regardless of, which item is picked or whether the
        // share succeeds.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(AppState.shareCouponOrderId)) {
            // Passing manager.responseListener routes the reply to ShareResponseListener, which
            // reacts only to codes 1 and -1.
            MemberApi.shareCoupon(userId, AppState.shareCouponOrderId, "1", manager.responseListener);
        }

        switch (position) {
            case 0 : { // 好友
                // Scene 0 selects a chat session in shareToWeChat and 1 selects the timeline.
                manager.shareToWeChat(activity, shareInfo, 0);
                // Dismissing right after starting is fine even with a network thumbnail, since
                // shareToWeChat then returns at once and sends from its own thread.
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
