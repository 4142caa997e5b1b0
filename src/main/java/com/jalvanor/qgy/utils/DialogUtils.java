/*
 * Builds and shows the app's dialogs: animated loading dialogs from one shared layout, a confirm
 * AlertDialog, a prompt with custom buttons, and two QR-code dialogs. Every builder shows its
 * dialog before returning. Only the loading variants return the dialog, so a caller can close it
 * later with dismissDialog. The other variants return nothing and close only through their own
 * buttons or cancellation. The QR dialogs wire their close icon to DismissClickListener or
 * NullSafeDismissListener.
 */
package com.jalvanor.qgy.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;

@SuppressLint({"NewApi", "InflateParams"})
public class DialogUtils {

    /**
     * 频繁加载提示框
     */
    public static Dialog showLoadingDialog(Activity activity) {
        // Inflated without a parent, so the dialog window supplies the layout params.
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_loading, null);
        ImageView loadingImg = (ImageView) rootView
                .findViewById(R.id.loading_img);
        TextView loadingText = (TextView) rootView.findViewById(R.id.loading_tv);
        ImageView loadingPointImg = (ImageView) rootView.findViewById(R.id.loading_point_iv);
        loadingText.setText(activity.getString(R.string.hard_loading));
        // Both image backgrounds in dialog_loading must be AnimationDrawable frame animations, or
        // these casts throw ClassCastException. Starting them here animates both images while the
        // dialog is up.
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingAnimation.start();
        AnimationDrawable loadingPointAnimation = (AnimationDrawable) loadingPointImg.getBackground();
        loadingPointAnimation.start();
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(rootView);
        // Cancelable, so the back key closes it; showCancelableLoadingDialog lets callers block
        // that.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    // Same as showLoadingDialog but accepts any Context, for callers that hold no Activity.
    public static Dialog showLoadingDialogWithContext(Context context) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);
        ImageView loadingImg = (ImageView) rootView
                .findViewById(R.id.loading_img);
        TextView loadingText = (TextView) rootView.findViewById(R.id.loading_tv);
        ImageView loadingPointImg = (ImageView) rootView.findViewById(R.id.loading_point_iv);
        loadingText.setText(context.getString(R.string.hard_loading));
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingAnimation.start();
        AnimationDrawable loadingPointAnimation = (AnimationDrawable) loadingPointImg.getBackground();
        loadingPointAnimation.start();
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * 带有加载文字的提示框
     */
    public static Dialog showLoadingDialogWithText(Activity activity, String text) {
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_loading, null);
        ImageView loadingImg = (ImageView) rootView
                .findViewById(R.id.loading_img);
        TextView loadingText = (TextView) rootView.findViewById(R.id.loading_tv);
        ImageView loadingPointImg = (ImageView) rootView.findViewById(R.id.loading_point_iv);
        // The caller's text replaces the default hard_loading string.
        loadingText.setText(text);
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingAnimation.start();
        AnimationDrawable loadingPointAnimation = (AnimationDrawable) loadingPointImg.getBackground();
        loadingPointAnimation.start();
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    // Like showLoadingDialogWithText, except the caller decides whether back or an outside touch
    // may close it. With false, only dismissDialog closes it.
    public static Dialog showCancelableLoadingDialog(Activity activity, String text,
                                                     boolean cancelable) {
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_loading, null);
        ImageView loadingImg = (ImageView) rootView
                .findViewById(R.id.loading_img);
        TextView loadingText = (TextView) rootView.findViewById(R.id.loading_tv);
        ImageView loadingPointImg = (ImageView) rootView.findViewById(R.id.loading_point_iv);
        loadingText.setText(text);
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingAnimation.start();
        AnimationDrawable loadingPointAnimation = (AnimationDrawable) loadingPointImg.getBackground();
        loadingPointAnimation.start();
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 确认提示框
     */
    public static void showConfirmDialog(Activity context, String title,
                                         String msg, DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener okListener) {

        // The cancel label and cancelListener sit in the positive slot, and ok with okListener
        // sits in the negative slot. The platform's button order therefore decides where each one
        // appears. AlertDialog closes itself after either listener runs.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.cancel),
                        cancelListener)
                .setNegativeButton(context.getString(R.string.ok), okListener)
                .show();
    }

    public static void showPromptDialog(Activity activity, String title,
                                        final String prompt, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        // show must come first, because AlertDialog installs its own layout on first show, which
        // would overwrite dialog_prompt if it were set earlier.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_prompt);
        // 设置dialog 宽度
        dialogWindow.setLayout((int) (AppState.screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        TextView t = (TextView) dialogWindow.findViewById(R.id.prompt_tv);
        TextView tTitle = (TextView) dialogWindow.findViewById(R.id.prompt_tv_title);
        tTitle.setText(title);
        t.setText(prompt);
        TextView cancel = (TextView) dialogWindow.findViewById(R.id.cancel_tv);
        TextView confirm = (TextView) dialogWindow.findViewById(R.id.confirm_tv);
        // These buttons only run the caller's listeners and do not close the dialog. The dialog is
        // not returned, so these listeners have no reference to it.
        cancel.setOnClickListener(cancelListener);
        confirm.setOnClickListener(okListener);
    }

    // Does nothing for a null dialog or one that is already visible, so repeated calls are
    // harmless.
    public static void showIfNotShowing(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    // Counterpart of showIfNotShowing: it skips null and hidden dialogs, so both a success path
    // and an error path may call it.
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Full-screen dialog that shows couponCode as text and a QrCodeUtils.createQrCode bitmap built
    // from codeContent.
    public static void showExchangeCodeDialog(String couponCode, String codeContent, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_my_order_exchange_code);
        // MATCH_PARENT in both directions fills the screen, unlike showQrCodeDialog, which wraps
        // its height.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvCode = (TextView) dialogWindow.findViewById(R.id.my_exchange_code_tv);
        ImageView ivCode = (ImageView) dialogWindow.findViewById(R.id.my_exchange_code_iv);
        ImageView closeIv = (ImageView) dialogWindow.findViewById(R.id.close_iv);
        Bitmap exchangeCode = QrCodeUtils.createQrCode(codeContent);
        ivCode.setImageBitmap(exchangeCode);
        tvCode.setText(couponCode);
        closeIv.setOnClickListener(new NullSafeDismissListener(dialog));
    }

    public static void showQrCodeDialog(String title, String code, String codeContent, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_my_qr_code);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = (TextView) dialogWindow.findViewById(R.id.tv_dialog_coupon_title);
        TextView tvCode = (TextView) dialogWindow.findViewById(R.id.tv_dialog_coupon_code);
        ImageView ivCode = (ImageView) dialogWindow.findViewById(R.id.iv_dialog_coupon_code);
        ImageView closeIv = (ImageView) dialogWindow.findViewById(R.id.close_iv);
        Bitmap exchangeCode = QrCodeUtils.createQrCode(codeContent);
        ivCode.setImageBitmap(exchangeCode);
        tvTitle.setText(title);
        // The text shows code with a "券码:" prefix, while the image is built from codeContent, and
        // the two may differ.
        tvCode.setText("券码:" + code);
        // The dialog is never null here, so the plain listener is enough.
        closeIv.setOnClickListener(new DismissClickListener(dialog));
    }

}
