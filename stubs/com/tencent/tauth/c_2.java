// Stand-in for the QQ open SDK's Tencent class as the obfuscated build names it (c_2), which is not
// served; only the share call this app makes through that name. Tencent extends it.
// No QQ app is on this host, so a share or login reports an error through its listener, as the SDK
// does when it cannot reach QQ, unless a test has handed the stand-in what to report.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Queue;

public class c_2 {

    /** Handed to handResult, makes the next share or login report onCancel(). */
    public static final Object CANCEL = new Object();

    static final String NO_QQ = "QQ is not installed";

    private static final Queue<Object> handed = new ArrayDeque<Object>();

    /**
     * For tests: what the next share or login reports, in turn. A UiError goes to onError, CANCEL to
     * onCancel, anything else (e.g. a JSONObject as QQ returns it) to onComplete.
     */
    public static synchronized void handResult(Object response) {
        handed.add(response);
    }

    /** shareToQQ: params as the app fills them; the outcome goes to listener. */
    public void b(Activity activity, Bundle params, b_2 listener) {
        answer(listener);
    }

    static void answer(b_2 listener) {
        Object response;
        synchronized (c_2.class) {
            response = handed.poll();
        }
        if (listener == null) {
            return;
        }
        if (response == null) {
            listener.onError(new UiError(NO_QQ));
        } else if (response == CANCEL) {
            listener.onCancel();
        } else if (response instanceof UiError) {
            listener.onError((UiError) response);
        } else {
            listener.onComplete(response);
        }
    }
}
