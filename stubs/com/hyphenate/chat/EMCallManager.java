// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallManager, which is not served. There is no
// call engine: no call is ever in progress unless a test hands a state change to changeCallState,
// which reaches the listeners on the main thread and then the manager, as the SDK's state handler
// (the first commit's EMCallManager$1) does. No anonymous classes here: their class file would be
// named EMCallManager$1 and clash with that first-commit class.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile EMCallStateChangeListener.CallState callState;

    EMCallManager() {
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Whether the call in progress goes peer to peer; false when there is none (or it is relayed). */
    public boolean isDirectCall() {
        // This stub always returns false, even while changeCallState has marked a call CONNECTED
        // or ACCEPTED. The SDK answers for the call in progress.
        return false;
    }

    public void changeCallState(final EMCallStateChangeListener.CallState state,
                                final EMCallStateChangeListener.CallError error) {
        handler.post(() -> {
            dispatchCallStateChange(this, state, error);
            handleCallStateChange(state, error);
        });
    }

    /** The state of the call in progress, or null when there is none. */
    public EMCallStateChangeListener.CallState getCallState() {
        return callState;
    }

    static void dispatchCallStateChange(EMCallManager manager, EMCallStateChangeListener.CallState state,
                                        EMCallStateChangeListener.CallError error) {
        for (EMCallStateChangeListener l : manager.listeners) {
            l.onCallStateChanged(state, error);
        }
    }

    void handleCallStateChange(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        callState = state == EMCallStateChangeListener.CallState.DISCONNECTED ? null : state;
    }
}
