/*
 * Builds the share popup and sends share content to WeChat or QQ through the SDK handles held by
 * LoginHelper. One lazily created instance keeps a single PopupWindow that both show methods
 * reuse. The listeners created there call back into shareToWeChat, shareToQq and dismissPopup, and
 * read popupWindow and responseListener directly. LoginHelper's tencent and wxApi must be ready
 * before the first getInstance call, because the constructor copies them only once.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MainMenu;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.qrcode.ImageLoadTask;
import com.jalvanor.qgy.ui.adapter.MainMenuAdapter;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {

    private Tencent tencentApi;
    private IWXAPI wxApi;

    private static ShareManager instance;

    /**
     * Created once per manager and handed to MemberApi.shareCoupon by ShareItemClickListener for
     * every coupon report.
     */
    BaseRequest.ResponseListener responseListener = new ShareResponseListener(this);

    /**
     * One window serves both popups; it is created on first show and then reused, so each show
     * replaces its content and listeners.
     */
    PopupWindow popupWindow;

    private ShareManager() {
        tencentApi = LoginHelper.getInstance().tencent;
        wxApi = LoginHelper.getInstance().wxApi;
    }

    /**
     * The first call creates the manager, which fixes tencentApi and wxApi for its lifetime.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private String buildTransaction(final String type) {
        // The id is the type followed by the current millis, e.g. "webpage" at time 12345 gives
        // "webpage12345"; a null type gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到微信
     */
    void shareToWeChat(final Activity context, final ShareInfo shareInfo, final int scene) {
        // A thumbnail from the network is downloaded and waited for, so that share runs off the
        // UI thread.
        if (Looper.myLooper() == Looper.getMainLooper() && wxApi.isWXAppInstalled()
                && !TextUtils.isEmpty(shareInfo.getImgUrl())) {
            // Re-enters this method on a new thread, where Looper.myLooper() is not the main
            // looper, so the second call skips this branch and does the real send.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    shareToWeChat(context, shareInfo, scene);
                }
            }).start();
            return;
        }

        try {

            // Without WeChat installed, only a toast is shown and nothing is sent.
            if (wxApi.isWXAppInstalled()) {

                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareInfo.getUrl();

                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = shareInfo.getTitle();
                msg.description = shareInfo.getContent();
                msg.messageExt = shareInfo.getContent();

                // 这里替换一张自己工程里的图片资源
                Bitmap bmp = null;
                // A non-empty image URL takes precedence over the bundled share_img drawable.
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    // 获取网路图片
                    bmp = new ImageLoadTask(shareInfo.getImgUrl())
                            .execute("")
                            .get();
                } else {
                    bmp = BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.share_img
                    );
                }
                // A null bitmap from either source leaves thumbData unset, and the message is
                // still sent.
                if (bmp != null) {
                    msg.thumbData = ImageUtils.bitmapToByteArray(bmp,
                            true);
                    LogUtil.debug("msg.thumbData:" + msg.thumbData);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Scene 0 goes to a chat session; any other value, including 1, goes to the
                // timeline.
                req.scene =
                        scene == 0 ?
                                SendMessageToWX.Req.WXSceneSession :
                                SendMessageToWX.Req.WXSceneTimeline;
                // The boolean is only logged; what happens to the share afterwards is not handled
                // here.
                boolean result = wxApi.sendReq(req);
                LogUtil.debug("mWXApi.sendReq:" + result);

            } else {
                AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.wechat_client_inavailable));
            }
        } catch (Exception e) {
            // Any failure, including an interrupted or failed image load, is printed and
            // swallowed, so the caller sees no error.
            e.printStackTrace();
        }

    }

    /**
     * 分享到QQ
     */
    void shareToQq(Activity context, ShareInfo shareInfo, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("appName", AppCommonUtils.getResString(R.string.app_name));
        params.putString("title", shareInfo.getTitle());
        String content = shareInfo.getContent();
        // The summary is cut to 40 characters plus "...", e.g. 50 characters of content become the
        // first 40 followed by "..."; 40 or fewer pass unchanged.
        int maxSize = 40;
        params.putString(
                "summary",
                content.length() > maxSize ? content.substring(0, maxSize) + "..." : content
        );
        // targetUrl and imageUrl are put only when non-empty, so the keys are absent rather than
        // empty.
        if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            params.putString("targetUrl", shareInfo.getUrl());
        }
        if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
            params.putString("imageUrl", shareInfo.getImgUrl());
        }
        params.putInt("cflag", 0);
        tencentApi.b(context, params, listener);
    }

    /**
     * Builds the three-item menu, inflates it with the activity, then configures and shows the
     * shared window at the bottom of parent. It creates and shows views, so it must run on the UI
     * thread.
     */
    public void showSharePopup(final Activity context,
                               final ShareInfo shareInfo,
                               IUiListener listener,
                               View parent) {

        List<MainMenu> menuList = new ArrayList<>();
        MainMenu menu1 = new MainMenu();
        menu1.setIcon(R.drawable.logo_wechat);
        menu1.setTitle(AppCommonUtils.getResString(R.string.wechat_good_friend));
        MainMenu menu2 = new MainMenu();
        menu2.setIcon(R.drawable.logo_wechatmoments);
        menu2.setTitle(AppCommonUtils.getResString(R.string.wechat_moments));
        MainMenu menu3 = new MainMenu();
        menu3.setIcon(R.drawable.logo_qq);
        menu3.setTitle(AppCommonUtils.getResString(R.string.qq_good_friend));

        // This order fixes grid positions 0, 1 and 2, which the item listener switches on.
        menuList.add(menu1);
        menuList.add(menu2);
        menuList.add(menu3);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_share_main_view, null);

        GridView gvMenus = (GridView) view.findViewById(R.id.share_menu_gv);
        MainMenuAdapter adapter = new MainMenuAdapter(context, menuList);
        gvMenus.setAdapter(adapter);
        Button btn = (Button) view.findViewById(R.id.popup_cancel_share_btn);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setContentView(view);
        // 设置popuwindow背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popuwindow进出动画
        popupWindow.setAnimationStyle(R.style.pw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The dismiss listener and the cancel button both end in dismissPopup, whose isShowing
        // check makes a repeated call do nothing.
        popupWindow.setOnDismissListener(new DefaultDismissListener(this));
        btn.setOnClickListener(new ShareCancelListener(this));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Set after showing. It captures this context and shareInfo, replacing those from any
        // earlier show.
        gvMenus.setOnItemClickListener(new ShareItemClickListener(this, context, shareInfo, listener));

    }

    /**
     * 使用应用上下文弹出分享菜单，点击菜单项时先向 handler 发送消息
     */
    public void showSharePopupWithHandler(final Activity context,
                                          final ShareInfo shareInfo,
                                          IUiListener listener,
                                          View parent,
                                          final Handler handler) {

        List<MainMenu> menuList = new ArrayList<>();
        MainMenu menu1 = new MainMenu();
        menu1.setIcon(R.drawable.logo_wechat);
        menu1.setTitle(AppCommonUtils.getResString(R.string.wechat_good_friend));
        MainMenu menu2 = new MainMenu();
        menu2.setIcon(R.drawable.logo_wechatmoments);
        menu2.setTitle(AppCommonUtils.getResString(R.string.wechat_moments));
        MainMenu menu3 = new MainMenu();
        menu3.setIcon(R.drawable.logo_qq);
        menu3.setTitle(AppCommonUtils.getResString(R.string.qq_good_friend));

        menuList.add(menu1);
        menuList.add(menu2);
        menuList.add(menu3);

        LayoutInflater inflater = (LayoutInflater) MyApplication.instance.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_share_main_view, null);

        GridView gvMenus = (GridView) view.findViewById(R.id.share_menu_gv);
        MainMenuAdapter adapter = new MainMenuAdapter(MyApplication.instance, menuList);
        gvMenus.setAdapter(adapter);
        Button btn = (Button) view.findViewById(R.id.popup_cancel_share_btn);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setContentView(view);
        // 设置popuwindow背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popuwindow进出动画
        popupWindow.setAnimationStyle(R.style.pw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new ShareDismissListener(this));
        btn.setOnClickListener(new ShareCancelListenerB(this));

        try {
            // A throwing showAtLocation is printed and swallowed, so the grid listener below is
            // still attached to the unshown view.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gvMenus.setOnItemClickListener(
                new ShareItemClickWithHandlerListener(
                        this,
                        handler, context, shareInfo, listener)
        );

    }

    /**
     * 消除popup
     */
    final void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.pw_in);
            popupWindow.dismiss();
        }
    }
}
