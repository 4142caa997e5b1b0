/*
 * Turns download status messages into UI on the main thread. On start it shows the dialog, and
 * while loading it moves the bar in kilobytes. When the download is done it closes the dialog and
 * opens the package installer on the APK file for this version. On failure it shows a toast with
 * the error code, and it ignores any other what value.
 */
package com.jalvanor.qgy.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jalvanor.qgy.config.AppConfig;

import java.io.File;

/**
 * Shows the progress of the new-version APK download that DownloadCallback reports (what: 2 start,
 * 3 loading with "total"/"current", 0 done, 1 failed with "ErrorCode") and opens the installer for
 * AppConfig.APK_DIR + "qigyou_" + versionName + ".apk" when it is done.
 */
final class DownloadHandler extends Handler {
    private final ProgressDialog progressDialog;
    private final String versionName;
    private final Context context;

    DownloadHandler(ProgressDialog progressDialog, String versionName, Context context) {
        // Binding to the main looper makes handleMessage run on the UI thread whatever thread
        // sends the messages, so the dialog and the toast can be touched here.
        super(Looper.getMainLooper());
        this.progressDialog = progressDialog;
        this.versionName = versionName;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                progressDialog.show();
                break;
            case 3:
                long total = msg.getData().getLong("total");
                long current = msg.getData().getLong("current");
                // Bytes are shown as kilobytes so they fit the dialog's int values; e.g. total
                // 5,242,880 and current 1,048,576 give max 5120 and progress 1024.
                progressDialog.setMax((int) (total / 1024));
                progressDialog.setProgress((int) (current / 1024));
                break;
            case 0:
                progressDialog.dismiss();
                File file = new File(AppConfig.APK_DIR + "qigyou_" + versionName + ".apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The context may not be an Activity, and starting an activity from a context
                // outside an Activity requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intent);
                break;
            case 1:
                progressDialog.dismiss();
                Toast.makeText(context, "下载失败(" + msg.getData().getInt("ErrorCode") + ")", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
