// Stand-in for the EaseUI module's EaseNotifier (vibrates and plays the notification sound for a new
// chat message), which is missing. With a context from EaseUI.init it vibrates and plays the default
// notification tone, at most once a second; without one it only counts the messages.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {

    private static final long MIN_INTERVAL_MS = 1000;
    private static final long[] VIBRATION = {0, 180, 80, 120};

    private Context context;
    private long lastNotifyTime;
    private int notifiedCount;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        notifiedCount++;
        long now = System.currentTimeMillis();
        if (context == null || now - lastNotifyTime < MIN_INTERVAL_MS) {
            return;
        }
        lastNotifyTime = now;
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATION, -1);
            }
            Ringtone tone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null) {
                tone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** How many messages were announced. */
    public synchronized int getNotifiedCount() {
        return notifiedCount;
    }
}
