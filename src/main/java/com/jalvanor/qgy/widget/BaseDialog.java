/*
 * A Dialog subclass that only passes its context and theme resource up; content is set by
 * subclasses or callers.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.app.Dialog;

/**
 * Dialog with a given theme; callers set its content on the window.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
