/*
 * Ties a broadcast receiver to the fragment's lifetime: registration happens in onCreate through
 * the overridable hook, and onDestroy undoes it.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of fragments that listen for app broadcasts. Subclasses register in registerBroadcast,
 * usually through registerActions with actionReceiver; the receiver is unregistered when the
 * fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected BroadcastReceiver actionReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcast();
    }

    @Override
    public void onDestroy() {
        // Only actionReceiver is unregistered, so a receiver must be stored in that field to be
        // released. Nulling the field stops a second unregister.
        if (actionReceiver != null) {
            getActivity().unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        super.onDestroy();
    }

    protected void registerBroadcast() {
    }

    protected void registerActions(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // Registered on the host activity, so the fragment must be attached; in onCreate it is.
        getActivity().registerReceiver(receiver, filter);
    }
}
