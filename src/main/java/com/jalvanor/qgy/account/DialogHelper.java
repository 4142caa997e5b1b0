/*
 * Builds and shows the app's full-screen red-packet dialogs and an 80%-wide prompt dialog. The two
 * red-packet dialogs live in fields that are created on first use and reused afterwards. The
 * package's click listeners reach back into those fields to dismiss them. Every show call applies
 * the layout again, so the buttons are new views and receive new listeners each time.
 */
package com.jalvanor.qgy.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseDialog;

public class DialogHelper {
    /**
     * Each dialog is created with the Context of the first call and kept afterwards, even when a
     * later call passes a different Context.
     */
    BaseDialog redPacketDialog;
    BaseDialog expireDialog;

    public void showRedPacket(Context context, String amount, String flag) {
        // The dialog is shown only when the stored login state is 1 and flag is "2". After
        // LoginHelper.clearUserInfo sets the state to 0, this method returns without showing
        // anything.
        if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            if (context != null && "2".equals(flag)) {
                showRedPacketDialog(context, amount);
            }
        }
    }

    /**
     * Synchronized on this helper, so two callers cannot create or configure the shared dialog at
     * the same time. Any exception while building the dialog is printed and swallowed.
     */
    private synchronized void showRedPacketDialog(Context context, String amount) {
        try {
            if (redPacketDialog == null) {
                redPacketDialog = new BaseDialog(context, R.style.dialog);
            }
            Window window = redPacketDialog.getWindow();
            window.setContentView(R.layout.dialog_sys_red_package);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            redPacketDialog.setCancelable(true);
            redPacketDialog.setCanceledOnTouchOutside(true);
            redPacketDialog.show();

            TextView redPacketContentTv = (TextView) window.findViewById(R.id.red_package_content_tv);
            TextView redPacketAmountTv = (TextView) window.findViewById(R.id.red_package_amount_tv);
            redPacketContentTv.setText(R.string.qqgnfhbl);
            redPacketAmountTv.setText(amount);
            TextView myRedPacketTv = (TextView) window.findViewById(R.id.my_tv);
            myRedPacketTv.setOnClickListener(new RedPacketClickListener(this, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showExpiredRedPacket(Context context) {
        showExpiredRedPacketDialog(context);
    }

    /**
     * Unlike the red-packet path, exceptions here are not caught. The close button dismisses this
     * dialog, while the look view leaves it open.
     */
    private void showExpiredRedPacketDialog(Context context) {
        if (expireDialog == null) {
            expireDialog = new BaseDialog(context, R.style.dialog);
        }
        Window window = expireDialog.getWindow();
        window.setContentView(R.layout.dialog_sys_red_package_expire);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        expireDialog.setCancelable(true);
        expireDialog.setCanceledOnTouchOutside(true);
        expireDialog.show();

        Button buttonCloseExpireRedPackage = (Button) window.findViewById(R.id.btn_close_red_package);
        buttonCloseExpireRedPackage.setOnClickListener(new ExpireDialogCloseListener(this));
        TextView lookRedPacketTv = (TextView) window.findViewById(R.id.tv_look_red_package);
        lookRedPacketTv.setOnClickListener(new ExpireLookClickListener(this, context));
    }

    public void showPromptDialog(Activity activity, String hint, View.OnClickListener cancelLis,
                                 View.OnClickListener confirmLis) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The AlertDialog is shown before its window content is replaced. An AlertDialog installs
        // its own layout when it is first shown, and that layout would overwrite content set
        // earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_prompt);
        // The width is 80% of AppState.screenWidth, truncated to int: a 1080 px screen gives 864
        // px.
        window.setLayout((int) (AppState.screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView promptTv = (TextView) window.findViewById(R.id.prompt_tv);
        promptTv.setText(hint);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) window.findViewById(R.id.confirm_tv);
        // The caller's listeners are the only click handling. This method keeps no reference to
        // the dialog.
        cancelTv.setOnClickListener(cancelLis);
        confirmTv.setOnClickListener(confirmLis);
    }

}
