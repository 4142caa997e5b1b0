/*
 * Switches CallActivity into its in-call state. It stops the soundPool stream, turns the speaker
 * on, shows whether the call is direct or relayed, and starts the call timer. It then hides the
 * nickname, shows the in-call view, sets callingState to NORMAL and calls startMonitor.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.hyphenate.chat.EMClient;

class CallEstablishedRunnable implements Runnable {
    final CallStateListener callStateListener;

    CallEstablishedRunnable(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    public void run() {
        // Stopping the sound is best effort. Any failure is swallowed so the rest of the setup
        // still runs.
        try {
            if(this.callStateListener.activity.soundPool != null) {
                this.callStateListener.activity.soundPool.stop(this.callStateListener.activity.streamId);
            }
        } catch (Exception e) {
            // ignored
        }

        this.callStateListener.activity.openSpeakerOn();
        TextView p2pTextView = (TextView)this.callStateListener.activity.findViewById(R.id.tv_is_p2p);
        p2pTextView.setText(EMClient.getInstance().callManager().isDirectCall()?R.string.direct_call:R.string.relay_call);
        this.callStateListener.activity.handsFreeImage.setImageResource(R.drawable.em_icon_speaker_on);
        // Matches the hands-free flag to the speaker just opened and the speaker icon above.
        this.callStateListener.activity.isHandsfreeState = true;
        this.callStateListener.activity.isInCalling = true;
        this.callStateListener.activity.chronometer.setVisibility(View.VISIBLE);
        // The base is the current elapsed time, so the chronometer counts up from 00:00.
        this.callStateListener.activity.chronometer.setBase(SystemClock.elapsedRealtime());
        this.callStateListener.activity.chronometer.start();
        this.callStateListener.activity.nickTextView.setVisibility(View.INVISIBLE);
        this.callStateListener.activity.callStateTextView.setText(R.string.In_the_call);
        this.callStateListener.activity.inCallView.setVisibility(View.VISIBLE);
        this.callStateListener.activity.callingState = CallActivity.CallingState.NORMAL;
        this.callStateListener.activity.startMonitor();
    }
}
