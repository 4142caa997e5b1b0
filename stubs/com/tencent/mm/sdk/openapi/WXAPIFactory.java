// Stand-in for the old WeChat SDK's WXAPIFactory, which is not served; createWXAPI is the one member
// this app calls. The API it makes talks to no WeChat app: none counts as installed unless a test
// (or the start's wechat: step) says so, sendReq only records the request, and a response (a sign-in
// code, a share or payment result) reaches the app only when such a call delivers it. No payment is
// ever made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WXAPIFactory {

    private static final String EXTRA_DELIVERED = "stand-in.wxapi.delivered";

    private static boolean wxAppInstalled;
    private static final List<BaseReq> sent = new ArrayList<BaseReq>();
    private static final Map<Integer, Object> delivered = new HashMap<Integer, Object>();
    private static int nextId;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here, and each call gives a new Api over the same
        // static state. In the WeChat SDK, appId names the app that registerApp ties to WeChat,
        // and checkSignature asks for WeChat's package signature to be checked.
        return new Api();
    }

    /** For tests: whether a WeChat app counts as installed on this host (default false). */
    public static synchronized void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    /** For tests: the requests given to sendReq, oldest first (the live list; clear it between tests). */
    public static synchronized List<BaseReq> sentRequests() {
        return sent;
    }

    /**
     * For tests: makes intent carry a response from WeChat (BaseResp) or a request from it (BaseReq).
     * handleIntent on that intent hands it to the handler's onResp/onReq once. Returns intent.
     */
    public static synchronized Intent deliver(Intent intent, Object respOrReq) {
        int id = ++nextId;
        delivered.put(id, respOrReq);
        intent.putExtra(EXTRA_DELIVERED, id);
        return intent;
    }

    private static final class Api implements IWXAPI {

        /** Registering needs the WeChat app. */
        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            synchronized (WXAPIFactory.class) {
                return wxAppInstalled;
            }
        }

        /** Records req; answers whether a WeChat app was there to take it. */
        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                sent.add(req);
                return wxAppInstalled;
            }
        }

        /** Hands what a test delivered with this intent to handler; false for any other intent. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_DELIVERED)) {
                return false;
            }
            Object item;
            synchronized (WXAPIFactory.class) {
                item = delivered.remove(intent.getIntExtra(EXTRA_DELIVERED, 0));
            }
            if (item instanceof BaseResp) {
                handler.onResp((BaseResp) item);
                return true;
            }
            if (item instanceof BaseReq) {
                handler.onReq((BaseReq) item);
                return true;
            }
            return false;
        }
    }
}
