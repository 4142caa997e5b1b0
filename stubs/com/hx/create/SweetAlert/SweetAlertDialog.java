// Stand-in for the modified SweetAlertDialog fork (com.hx.create.SweetAlert), which is not served. A
// working android.app.Dialog built in code (no layout resources): an optional custom view (type 6,
// setCustomLayout), a warning mark for type 3, title, content, and cancel/confirm buttons that call
// their OnSweetClickListener (or close the dialog when none is set). Only the members this code calls.
package com.hx.create.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /** Types as the callers pass them: 3 shows a warning mark, 6 is the custom-layout dialog. */
    private static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final LinearLayout customContainer;
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context) {
        this(context, 0);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 6));
        root.setBackgroundDrawable(bg);
        root.setMinimumWidth(dp(context, 290)); // the library's alert width, so the buttons have room

        // Only type 3 gets a mark here. The library's error (1), success (2), custom image (4) and
        // progress (5) types draw their own icon or spinner, which this stub leaves out, so those
        // dialogs show only text and buttons.
        if (alertType == WARNING_TYPE) {
            TextView mark = new TextView(context);
            mark.setText("!");
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.parseColor("#F8BB86"));
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            root.addView(mark, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        customContainer = new LinearLayout(context);
        customContainer.setOrientation(LinearLayout.VERTICAL);
        customContainer.setVisibility(View.GONE);
        root.addView(customContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#575757"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.parseColor("#797979"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setPadding(0, pad / 2, 0, 0);
        contentView.setVisibility(View.GONE);
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, pad, 0, 0);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(pad / 2, 0, pad / 2, 0);
        buttons.addView(cancelButton, lp);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Puts the given view above the title and content. */
    public SweetAlertDialog setCustomLayout(View view) {
        customContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customContainer.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            customContainer.setVisibility(View.VISIBLE);
        } else {
            customContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        if (text != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    /** A cancel text also shows the cancel button. */
    public SweetAlertDialog setCancelText(String text) {
        if (text != null) {
            cancelButton.setText(text);
            showCancelButton(true);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Closes the dialog (no animation in this stand-in). */
    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v == cancelButton) {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
