// Stand-in for the Alipay SDK's PayTask as the obfuscated build names it (c_2), which is not served;
// only the constructor and aM (= the one-argument pay(orderInfo)) this app calls.
// No Alipay app or service is reachable here, so every pay ends unpaid, with the result string Alipay
// gives for a cancelled pay, unless a test's own call has set the outcome.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Queue;

public class c_2 {

    /** The result Alipay gives when the payment is cancelled: nothing was paid. */
    public static final String UNPAID = "resultStatus={6001};memo={操作已经取消。};result={}";

    private static final Queue<String> handed = new ArrayDeque<String>();

    /**
     * The activity is ignored, while the SDK's PayTask keeps it to start the Alipay payment
     * screen.
     */
    public c_2(Activity activity) {
    }

    /** For tests: the raw result string the next aM returns, in turn (e.g. "resultStatus={9000};memo={};result={...}"). */
    public static synchronized void handResult(String result) {
        handed.add(result);
    }

    /** pay(orderInfo): blocks in the real SDK; here it answers at once. */
    public String aM(String orderInfo) {
        String result;
        synchronized (c_2.class) {
            result = handed.poll();
        }
        return result != null ? result : UNPAID;
    }
}
