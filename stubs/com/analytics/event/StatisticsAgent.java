// Stand-in for an analytics agent's event call (an onEvent under another name), which is not served;
// only trackEvent, the one member this app calls. Nothing is sent anywhere; event counts are kept in
// memory so a test can read them.
package com.analytics.event;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatisticsAgent {

    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static synchronized void trackEvent(Context context, String eventId) {
        counts.put(eventId, count(eventId) + 1);
    }

    /** For tests: how many times eventId was tracked. */
    public static synchronized int count(String eventId) {
        Integer n = counts.get(eventId);
        return n == null ? 0 : n;
    }
}
