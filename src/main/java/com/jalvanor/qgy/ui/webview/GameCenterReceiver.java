/*
 * Routes broadcasts to the game-center web page by action. If the package that was installed
 * matches the tracked package, the page refreshes that game with state '2', the downloaded APK is
 * deleted and the download is cancelled. A download-complete event triggers the downloader's
 * status check. SDK payment success or failure closes the loading dialog and reports the stored
 * order id to the page. A login event passes the stored token to the page. It reads static state
 * on the activity (web view, package name, game id, download URL), so those must be set before the
 * matching broadcasts arrive.
 */
package com.jalvanor.qgy.ui.webview;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.account.CacheCleaner;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class GameCenterReceiver extends BroadcastReceiver {
    final GameCenterWebViewActivity activity;

    GameCenterReceiver(final GameCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //游戏安装完成广播监听
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // getSchemeSpecificPart drops the "package:" scheme and leaves only the name, e.g.
            // package:com.example.game gives com.example.game.
            String packageName = intent.getData().getSchemeSpecificPart();
            // An empty tracked name matches nothing, so installs of other apps are ignored.
            if (!TextUtils.isEmpty(GameCenterWebViewActivity.packageName) && GameCenterWebViewActivity.packageName.equals(packageName)) {
                if (GameCenterWebViewActivity.mWebView != null) {
                    GameCenterWebViewActivity.mWebView.loadUrl("javascript:refreshGame('" + GameCenterWebViewActivity.gameId + "','2')");
                }
                //删除下载的安装包
                CacheCleaner.deleteFilesNamed(Environment.getExternalStoragePublicDirectory("qgy/download/apk"),
                        GameCenterWebViewActivity.GameDownloader.getInstance().getFileName(GameCenterWebViewActivity.downloadUrl));
                GameCenterWebViewActivity.GameDownloader.getInstance().cancelDownload();
            }
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            GameCenterWebViewActivity.GameDownloader.getInstance().queryDownloadStatus();
        } else if ("SDKPaySuccessAction".equals(intent.getAction())) {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
            if (GameCenterWebViewActivity.mWebView != null) {
                GameCenterWebViewActivity.mWebView.loadUrl("javascript:QGYSDK.paySuccess('" + AppState.gameOrderId + "')");
            }

        } else if ("SDKPayFailAction".equals(intent.getAction())) {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
            if (GameCenterWebViewActivity.mWebView != null) {
                GameCenterWebViewActivity.mWebView.loadUrl("javascript:QGYSDK.payFail('" + AppState.gameOrderId + "')");
            }
        } else if ("loginSuccessAction".equals(intent.getAction())) {
            String token = AppPreferences.getInstance().getToken(MyApplication.instance);
            String url = GameCenterWebViewActivity.mWebView != null ? GameCenterWebViewActivity.mWebView.getUrl() : null;
            AppCommonUtils.showToast("H5游戏url:" + url);
            // The page gets the token only when its URL holds the app=android marker; a null web
            // view or any other page is left alone.
            if (url != null && -1 != url.indexOf("app=android")) {
                GameCenterWebViewActivity.mWebView.loadUrl("javascript:h5Reload('" + token + "')");
            }
        }

    }
}
