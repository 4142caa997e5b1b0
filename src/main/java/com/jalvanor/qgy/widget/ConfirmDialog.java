/*
 * Builds a themed dialog from a fixed layout and keeps references to its input field and two
 * buttons, so the caller can wire them after construction and read the input when the positive
 * button is tapped.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.view.View;

import com.jalvanor.qgy.R;

/**
 * Asks for the login password before an action. The caller reads the input field and sets the
 * click listeners of the two buttons; neither button does anything by itself.
 */
public class ConfirmDialog extends BaseDialog {

    private final View inputView;
    private final View positiveButton;
    private final View negativeButton;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        // The content must be set before the lookups below, or findViewById finds nothing and the
        // fields stay null.
        setContentView(R.layout.widget_confirm_dialog);
        inputView = findViewById(R.id.confirm_dialog_input);
        positiveButton = findViewById(R.id.confirm_dialog_positive);
        negativeButton = findViewById(R.id.confirm_dialog_negative);
    }

    /** The password field, an EditText. */
    public View getInputView() {
        return inputView;
    }

    /** The confirm button, a Button. */
    public View getPositiveButton() {
        return positiveButton;
    }

    /** The cancel button, a Button. */
    public View getNegativeButton() {
        return negativeButton;
    }
}
