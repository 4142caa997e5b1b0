// Stand-in for UMeng analytics' MobclickAgent as the obfuscated build names it (com.n.a.g), which is
// not served; only the members this app calls (bJ = onEvent, a = onEventValue, onResume, onPause).
// Nothing is sent anywhere; event counts are kept in memory so a test can read them.
package com.n.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class g {

    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    /** onEvent. */
    public static void bJ(Context context, String eventId) {
        record(eventId);
    }

    /** onEventValue. */
    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
        record(eventId);
    }

    /**
     * Does nothing here, whereas the analytics library starts timing the page's session on this
     * call.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** For tests: how many times eventId was recorded. */
    public static synchronized int count(String eventId) {
        Integer n = counts.get(eventId);
        return n == null ? 0 : n;
    }

    private static synchronized void record(String eventId) {
        counts.put(eventId, count(eventId) + 1);
    }
}
