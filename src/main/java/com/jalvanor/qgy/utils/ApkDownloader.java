/*
 * Downloads the APK for a version name and launches the system installer once the file exists.
 * downloadOrInstallApk sets up the static DownloadManager, preferences and context on first use,
 * enqueues a request, saves its id per version, and hands off to handleDownloadStatus.
 * handleDownloadStatus then shows a toast, starts the installer or cleans up, depending on the
 * id's status. downloadApkWithProgress is a separate path: DownloadCallback turns download events
 * into messages for a DownloadHandler that holds a ProgressDialog. The first caller's context is
 * kept for all later toasts and installs.
 */
package com.jalvanor.qgy.utils;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.jalvanor.qgy.config.AppConfig;
import com.hx.create.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ApkDownloader {
    /**
     * Version "1.2" gives the key "download_id_version_1.2", so each version keeps its own id.
     */
    public static final String downloadIdKeyPrefix = "download_id_version_";
    private static DownloadManager downloadManager;
    private static SharedPreferences preferences;
    private static Context mContext;
    /**
     * These values match the message.what codes that DownloadCallback posts: 0 done, 1 failed, 2
     * started, 3 progress.
     */
    private static final int FAILED = 1;
    private static final int START = 2;
    private static final int LOADING = 3;
    private static final int defaultStatus = 0;
    private static int downloadCount = 0;


    public static void downloadOrInstallApk(Context mContext, String url, String versionName, SweetAlertDialog pDialog) {
        // Both fields are set together, so this branch runs only on the first call in a process.
        // It skips the existing-file check and always enqueues a new download.
        if (downloadManager == null && preferences == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            ApkDownloader.mContext = mContext;
        } else {
            if (preferences != null) {
                // A version that was never enqueued yields 0, which is then queried like any other
                // id.
                long downloadId = preferences.getLong(downloadIdKeyPrefix + versionName, 0);
                String path = AppConfig.APK_DIR + "qigyou_" + versionName + ".apk";
                File file = new File(path);
                // When the APK is already on disk, no new request is made, and the stored id's
                // status decides what happens.
                if (file.exists()) {
                    pDialog.setConfirmText("安装");
                    handleDownloadStatus(downloadId, versionName);
                    return;
                }
            }
        }
        pDialog.setConfirmText("安装");
        Uri uri = Uri.parse(url);
        File dir = new File(AppConfig.DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        DownloadManager.Request request =
                new DownloadManager.Request(uri);
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The "qigyou_<version>.apk" name must match the existence check and the installer path,
        // so change all three together.
        request.setDestinationInExternalPublicDir("qgy/download/apk/",
                "qigyou_" + versionName + ".apk");
        request.setTitle("奇G游");
        request.setDescription("正在下载奇G游");
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //将下载请求放入队列
        long id = downloadManager.enqueue(request);
        // The id is saved before the status check so a later call for this version finds the same
        // download.
        preferences.edit().putLong(downloadIdKeyPrefix + versionName, id)
                .apply();
        handleDownloadStatus(id, versionName);
    }

    private static String encodeUrlPath(String path, String enc) {
        String[] paths = path.split("/");
        for (int i = 1; i < paths.length; i++) {
            try {
                paths[i] = URLEncoder.encode(paths[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            paths[0] = paths[0] + "/" + paths[i];
        }
        paths[0] = paths[0].replaceAll("\\+", "%20");
        return paths[0];
    }


    /**
     * 获取下载状态
     */
    private static void handleDownloadStatus(long downloadId, String versionName) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        //通过下载的id查找
        Cursor cursor = downloadManager.query(query);
        // An unknown id gives an empty cursor, and then nothing happens.
        if (cursor.moveToFirst()) {

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused and pending have no break, so they fall through and also show the running
                // toast.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载
                    Log.v("down", "STATUS_RUNNING");
                    Toast.makeText(mContext, "正在下载,请稍候...", Toast.LENGTH_SHORT).show();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    Log.v("down", "下载完成");
                    try {
                        File file = new File(AppConfig.APK_DIR + "qigyou_" + versionName + ".apk");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK is required because the stored context may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + file.toString()),
                                "application/vnd.android.package-archive");

                        mContext.startActivity(intent);
                        // The app kills its own process right after handing the APK to the
                        // installer.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    Log.v("down", "STATUS_FAILED");
                    // clear wipes every key in the default preferences, not only this version's
                    // id.
                    downloadManager.remove(downloadId);
                    preferences.edit().clear().apply();
                    break;
                default:
                    Log.v("down", status + "");
                    break;
            }

        }
    }


    public static void downloadApkWithProgress(Context mContext, String url, String versionName) {
        final File file = new File(AppConfig.APK_DIR + "qigyou_" + versionName + ".apk");
        boolean exists = file.exists();
        if (!exists) {
        }
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("下载中");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        com.h.a.c_2 httpUtils = new com.h.a.c_2();
        // The dialog reaches the handler and the handler reaches the callback, so progress gets to
        // the dialog only through posted messages.
        DownloadHandler handler = new DownloadHandler(progressDialog, versionName, mContext);
        String downPath = file.getPath();
        DownloadCallback callback = new DownloadCallback(handler);
        httpUtils.a(url, downPath, true, false, callback);

    }

}
