/*
 * Acts on the scanned content string when the dialog button is pressed. APK links go to k along
 * with the activity's scanCallback, http(s) links open in NewH5WebViewActivity, and anything else
 * launches an external scan intent. The activity finishes afterwards, except when an APK check
 * fails.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.ui.webview.NewH5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.FileUtil;

import java.io.File;

import org.garrobex.core.k;

class ContentActionClickListener implements android.content.DialogInterface.OnClickListener {
    final QrCodeActivity activity;
    final String url;
    
    ContentActionClickListener(QrCodeActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        /** if the content is apk，download and install it */
        if (url.endsWith(".apk")) {
            if (!FileUtil.isSdCardMounted()) {
                AppCommonUtils.showToast(activity.getString(R.string.sd_no_exist));
                // This early return skips activity.finish(), so the scanner screen stays open
                // behind the toast.
                return;
            }
            /** check the memory space */
            if (FileUtil.getPhoneAvailableSpace() == 0
                    || FileUtil.getSdCardAvailableSpace() == 0) {
                AppCommonUtils.showToast(activity.getString(R.string.sd_no_zone_size));
                return;
            }
            /** create the directory if not exists */
            File dirPath = new File(AppConfig.APK_DIR);
            if (!dirPath.exists()) {
                // mkdir creates only the last path level, and its boolean result is not checked.
                dirPath.mkdir();
            }
            /** download background with download manager */
            AppCommonUtils.showToast(activity.getString(R.string.backstage_server_downloading));
            // scanCallback is passed to k before the url is.
            k
            .a(activity.scanCallback);
            k
            .ov(url);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            /** open the url in the in-app web view */
            Bundle bundle = new Bundle();
            bundle.putString("title", activity.getString(R.string.dzll));
            /** remove the status=share parameter */
            bundle.putString("content", url.replace("&status=share", ""));
            AppCommonUtils.startActivityWithBundle(activity, bundle, NewH5WebViewActivity.class);
        } else {
            /** scan the content */
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                /** no app can handle the scan intent */
            }
        }
        activity.finish();
    }
}
