/*
 * Handles a tap on the action button of one game row in GameListAdapter. It first records the game
 * in the adapter's gamesByLink map. When a download task exists, the button label and row widgets
 * are chosen by the task's status code. Without a task, the choice depends on which files exist
 * under AppConfig.APK_DIR and on whether the game's package is installed. Each branch rewrites the
 * button text and may call org.garrobex.core.k with the task URL or the game's download link. The
 * constructor resolves the row widgets once, and DownloadProgressListener later reads them from
 * this instance, so the root-view tag must be in place before construction.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.PackageUtils;

import java.io.File;

import org.garrobex.core.f_2;

class DownloadClickListener implements View.OnClickListener {

    /**
     * These row widgets are looked up once in the constructor and stay package-visible, because
     * DownloadProgressListener writes progressBar, downloadedSizeText, fileSizeText and
     * percentText directly when its callback fires.
     */
    TextView descText;
    TextView downloadedSizeText;
    TextView fileSizeText;
    LinearLayout progressLayout;
    ProgressBar progressBar;
    TextView percentText;
    final GameListAdapter adapter;

    final Game game;
    final View actionView;
    final View rootView;
    /**
     * May be null, and onClick tests exactly that: a null task sends the click down the
     * file-probing branch instead of the status switch.
     */
    final f_2 downloadTask;

    DownloadClickListener(GameListAdapter adapter, View actionView, Game game, f_2 downloadTask) {
        this.adapter = adapter;
        this.actionView = actionView;
        this.game = game;
        this.downloadTask = downloadTask;
        // The row's root view comes from the tag stored under R.id.root_layout on the action view.
        // If that tag is missing, rootView is null and the findViewById calls below throw
        // NullPointerException during construction.
        this.rootView = (View) actionView.getTag(R.id.root_layout);
        this.descText = (TextView) rootView.findViewById(R.id.game_desc_tv);
        this.downloadedSizeText = (TextView) rootView.findViewById(R.id.downloaded_size_tv);
        this.fileSizeText = (TextView) rootView.findViewById(R.id.file_size_tv);
        this.progressLayout = (LinearLayout) rootView.findViewById(R.id.progressbar_layout);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        this.percentText = (TextView) rootView.findViewById(R.id.percent_tv);
    }

    @Override
    public void onClick(View v) {
        if (game != null && !TextUtils.isEmpty(game.getDownloadLink())) {
            // Every click stores the game under its download link before any other step, even when
            // the status switch then does nothing. Games with a null or empty link are not stored.
            adapter.gamesByLink.put(game.getDownloadLink(), game);
        }
        if (downloadTask != null) {
            // Status codes outside 0 to 8 reach the default branch, so for them the click only
            // updates gamesByLink.
            switch (downloadTask.getStatus()) {
                case 0:
                    // The toast text is built from three parts: the can_not_download_delete
                    // string, the value of aEj(), and the re_download string.
                    AppCommonUtils.showToast(adapter.mActivity.getString(R.string.can_not_download_delete) + downloadTask.aEj() + adapter.mActivity.getString(R.string.re_download));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    // Statuses 1 through 4 share this branch. It hides the description, shows the
                    // progress area, sets the label to state_paused and calls k.ou with the task
                    // URL.
                    descText.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.state_paused));
                    org.garrobex.core.k.ou(downloadTask.getUrl());
                    // The speed view is looked up on each click rather than cached. The null check
                    // lets rows whose layout has no R.id.download_speed_tv go through without
                    // error.
                    TextView speed = (TextView) rootView.findViewById(R.id.download_speed_tv);
                    if (speed != null) speed.setText(adapter.mActivity.getString(R.string.paused));
                    break;
                case 5:
                    // Status 5 restores the description and hides the progress area. The label and
                    // action then depend on whether oJ, applied to the task's file name, returns
                    // "apk" when compared ignoring case.
                    descText.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    if ("apk".equalsIgnoreCase(org.c.a.h.f.oJ(downloadTask.getFileName()))) {
                        String packageName = game.getGamePackageName();
                        int currentVersionCode = PackageUtils.getVersionCode(adapter.mActivity, packageName);
                        if (PackageUtils.isPackageInstalled(adapter.mActivity, packageName)) {
                            // 比较版本进行更新
                            String versionCode = game.getGameVersionCode();
                            // An update is offered only when the catalog version code is non-empty
                            // and larger than the installed one. For example, installed 12 with
                            // catalog "15" sets the label to update and calls k.ov with the link,
                            // while "12" or "" falls through to opening the app.
                            if (!TextUtils.isEmpty(versionCode) && currentVersionCode < Integer.parseInt(versionCode)) {
                                ((TextView) actionView).setText(adapter.mActivity.getString(R.string.update));
                                org.garrobex.core.k.ov(game.getDownloadLink());
                            } else {
                                ((TextView) actionView).setText(adapter.mActivity.getString(R.string.open));
                                try {
                                    // The launch is attempted and any exception thrown by the
                                    // lookup or by startActivity is caught and printed, so the
                                    // click then ends with only the label changed.
                                    Intent intent = adapter.mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                                    adapter.mActivity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ((TextView) actionView).setText(adapter.mActivity.getString(R.string.install));
                            // The game is not installed, so the value of aEj() is handed to
                            // installApk as the file to install.
                            PackageUtils.installApk(adapter.mActivity, downloadTask.aEj());
                        }
                    } else ((TextView) actionView).setText(adapter.mActivity.getString(R.string.state_completed));
                    break;
                case 6:
                case 7:
                    ((TextView) actionView).setText(adapter.mActivity.getString(R.string.state_continue));
                    org.garrobex.core.k.ot(downloadTask.getUrl());
                    break;
                case 8:
                    // Status 8 first makes sure the APK directory exists. File.mkdir creates only
                    // the last path component, so its parent must already exist. It then calls
                    // k.delete with the link, true and a DownloadProgressListener that wraps this
                    // click listener.
                    String apkDirPath = AppConfig.APK_DIR;
                    File apkDir = new File(apkDirPath);
                    if (!apkDir.exists()) apkDir.mkdir();
                    org.garrobex.core.k.delete(game.getDownloadLink(), true, new DownloadProgressListener(this));
                    break;
                default:
                    break;
            }
        } else {// 首次下载,apk目录下解析是否有已经下载好的安装包
            // The local file name is whatever follows the last '/' of the link. For example, a
            // link ending in "/games/abc.apk" gives APK_DIR + "/abc.apk" and a temp path of
            // APK_DIR + "/abc.apk.temp". A link with no '/' gives lastIndexOf -1, so the whole
            // link is used as the name.
            String filePath = AppConfig.APK_DIR + "/" + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1);
            String tempPath = AppConfig.APK_DIR + "/" + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1) + ".temp";
            File apkFile = new File(filePath);
            File tempFile = new File(tempPath);
            // The temp file is checked before the finished file, so when both exist only the temp
            // branch runs. That branch calls k.ot with the link, and only if oJ of the temp path
            // equals "temp".
            if (tempFile.isFile() && tempFile.exists()) {
                if ("temp".equalsIgnoreCase(org.c.a.h.f.oJ(tempPath))) {
                    org.garrobex.core.k.ot(game.getDownloadLink());
                }
            } else if (apkFile.isFile() && apkFile.exists()) {// 已经有apk包
                if ("apk".equalsIgnoreCase(org.c.a.h.f.oJ(filePath))) {
                    // When a finished file exists, the package name is read from the archive
                    // itself rather than from game.getGamePackageName. The installed-version check
                    // therefore uses the downloaded file's package.
                    String packageName = PackageUtils.getArchivePackageName(adapter.mActivity, filePath);
                    int currentVersionCode = PackageUtils.getVersionCode(adapter.mActivity, packageName);
                    if (PackageUtils.isPackageInstalled(adapter.mActivity, packageName)) {
                        // 比较版本进行更新
                        String versionCode = game.getGameVersionCode();
                        if (!TextUtils.isEmpty(versionCode) && currentVersionCode < Integer.parseInt(versionCode)) {
                            ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.update));
                            org.garrobex.core.k.ov(game.getDownloadLink());
                        } else {
                            ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.open));
                            try {
                                Intent intent = adapter.mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                                adapter.mActivity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ((TextView) actionView).setText(adapter.mActivity.getString(R.string.install));
                        // The install is started from the local file path built above, not from a
                        // task value.
                        PackageUtils.installApk(adapter.mActivity, filePath);
                    }
                } else ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.state_completed));
            } else {
                // Neither file exists, so the game's own package name is used. Installed games get
                // the same update-or-open choice. Uninstalled ones get the state_download label
                // and the same k.ov call that the update path uses.
                String packageName = game.getGamePackageName();
                int currentVersionCode = PackageUtils.getVersionCode(adapter.mActivity, packageName);
                if (PackageUtils.isPackageInstalled(adapter.mActivity, packageName)) {
                    // 比较版本进行更新
                    String versionCode = game.getGameVersionCode();
                    if (!TextUtils.isEmpty(versionCode) && currentVersionCode < Integer.parseInt(versionCode)) {
                        ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.update));
                        org.garrobex.core.k.ov(game.getDownloadLink());
                    } else {
                        ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.open));
                        try {
                            Intent intent = adapter.mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                            adapter.mActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ((TextView) actionView).setText(AppCommonUtils.getResString(R.string.state_download));
                    org.garrobex.core.k.ov(game.getDownloadLink());
                }
            }
        }
    }
}
