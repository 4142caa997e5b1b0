/*
 * A themed dialog inflated from a fixed layout. It closes either from its OK button or from a tap
 * outside it.
 */
package com.jalvanor.qgy.widget;

import android.content.Context;
import android.view.View;

import com.jalvanor.qgy.R;

/**
 * Tells the user that the order's package takes no red packet; the button closes it.
 */
public class NoCouponDialog extends BaseDialog {

    public NoCouponDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.widget_no_coupon_dialog);
        setCanceledOnTouchOutside(true);
        // The layout must contain this id, or findViewById returns null and the listener call
        // throws.
        findViewById(R.id.no_coupon_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
