// Stand-in for the EaseUI module's EaseUI singleton, which is missing. Only getNotifier, plus init to
// hand it the application context the notifier needs.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        notifier.init(context);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
