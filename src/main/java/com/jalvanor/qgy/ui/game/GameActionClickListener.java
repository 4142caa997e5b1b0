/*
 * Click handler for the detail screen's download button. It picks an action either from a download
 * task's integer status or, when the task is null, from the files in AppConfig.APK_DIR and the
 * installed packages. Every branch toggles the same three views (button, button layout, progress
 * layout) to show either the button or the progress area. The APK step (install, open, or update
 * when the installed version code is lower than the game's) is repeated for a finished task, a
 * file on disk, and an installed package. The actual work is handed to static calls on k with the
 * task URL or the game's download link.
 */
package com.jalvanor.qgy.ui.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.PackageUtils;

import java.io.File;

import org.garrobex.core.f_2;
import org.c.a.h.f;
import org.garrobex.core.k;

class GameActionClickListener implements View.OnClickListener {
	final GameDetailActivity activity;
	final f_2 task;

	GameActionClickListener(GameDetailActivity activity, f_2 task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		if (null != task) {
			// Statuses 0 to 4 and 6 to 8 show the progress area, status 5 is the only one that
			// shows the button again, and any other status changes nothing.
			switch (task.getStatus()) {
			// Status 0 switches to the progress view and shows a toast built from
			// can_not_download_delete, task.aEj() and re_download; no call into k is made.
			case 0:
				activity.downloadButton.setVisibility(View.GONE);
				activity.downloadButtonLayout.setVisibility(View.GONE);
				activity.downloadProgressLayout.setVisibility(View.VISIBLE);
				AppCommonUtils
						.showToast(AppCommonUtils
								.getResString(R.string.can_not_download_delete)
								+ task.aEj()
								+ AppCommonUtils
										.getResString(R.string.re_download));
				break;

			case 1:
			case 2:
			case 3:
			case 4:
				activity.downloadButton.setVisibility(View.GONE);
				activity.downloadButtonLayout.setVisibility(View.GONE);
				activity.downloadProgressLayout.setVisibility(View.VISIBLE);
				k.ou(task.getUrl());
				break;

			// Status 5 uses task.aEj() as the archive path. Only an 'apk' extension, compared
			// ignoring case, goes on to the package checks; any other type just sets the label to
			// state_completed.
			case 5:
				activity.downloadButton.setVisibility(View.VISIBLE);
				activity.downloadButtonLayout.setVisibility(View.VISIBLE);
				activity.downloadProgressLayout.setVisibility(View.GONE);
				String apkPath = task.aEj();
				String fileType = f.oJ(task.getFileName());

				if ("apk".equalsIgnoreCase(fileType)) {
					// check if this application has been installed.
					String packageName = PackageUtils.getArchivePackageName(
							activity, apkPath);

					int version = PackageUtils.getVersionCode(activity,
							packageName);

					// An empty game version code skips the comparison and leads to open. Example:
					// installed code 3 and game code "5" give 3 < 5, so the label reads update and
					// k.ov gets the download link; game code "3" or "" opens the app instead.
					if (PackageUtils.isPackageInstalled(activity, packageName)) {
						// 跟新版本比较，如果本地版本小于最新的版本，提示更新
						if (!TextUtils.isEmpty(activity.game
								.getGameVersionCode())
								&& version < Integer.parseInt(activity.game
										.getGameVersionCode())) {
							activity.downloadButton.setText(AppCommonUtils
									.getResString(R.string.update));
							k.ov(activity.game.getDownloadLink());
						} else {
							activity.downloadButton.setText(AppCommonUtils
									.getResString(R.string.open));

							// The label already reads open before this block, so any exception
							// from getting or starting the launch intent is only printed and the
							// label stays.
							try {
								Intent launchIntent = activity
										.getPackageManager()
										.getLaunchIntentForPackage(packageName);
								activity.startActivity(launchIntent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// When the package is not installed, installApk gets the same path that
						// the package name was read from.
						activity.downloadButton.setText(AppCommonUtils
								.getResString(R.string.install));
						PackageUtils.installApk(activity, apkPath);
					}
				} else {
					activity.downloadButton.setText(AppCommonUtils
							.getResString(R.string.state_completed));
				}
				break;

			// Statuses 6 and 7 call k.ot with the task's own URL; the no-task path below uses the
			// same call with the game's download link.
			case 6:
			case 7:
				activity.downloadButton.setVisibility(View.GONE);
				activity.downloadButtonLayout.setVisibility(View.GONE);
				activity.downloadProgressLayout.setVisibility(View.VISIBLE);
				k.ot(task.getUrl());
				break;

			// Status 8 creates APK_DIR if it is missing, using mkdir, which builds only the last
			// directory level. It then calls k.delete on the game's download link, not the task
			// URL, and passes a GameDownloadCompleteListener that wraps this listener.
			case 8:
				activity.downloadButton.setVisibility(View.GONE);
				activity.downloadButtonLayout.setVisibility(View.GONE);
				activity.downloadProgressLayout.setVisibility(View.VISIBLE);
				String dirPath = AppConfig.APK_DIR;

				File file = new File(dirPath);
				if (!file.exists()) {
					file.mkdir();
				}

				k.delete(activity.game.getDownloadLink(),
						true, new GameDownloadCompleteListener(this));
				break;

			default:
				break;
			}
		} else {
			// 当任务为空的时候，下载的文件是否存在
			String filePath = AppConfig.APK_DIR
					+ "/"
					+ activity.game.getDownloadLink().substring(
							activity.game.getDownloadLink().lastIndexOf("/") + 1);
			// Both paths use the text after the last '/' of the download link. For example, a link
			// ending in /files/game.apk gives APK_DIR/game.apk and APK_DIR/game.apk.temp. A link
			// with no '/' gives -1 + 1 = 0, so the whole link is used as the name.
			String tempFilePath = AppConfig.APK_DIR
					+ "/"
					+ activity.game.getDownloadLink().substring(
							activity.game.getDownloadLink().lastIndexOf("/") + 1)
					+ ".temp";

			File file = new File(filePath);
			File tempFile = new File(tempFilePath);

			// The temp file is checked first, so a partial file takes precedence over a finished
			// file of the same name and leads to k.ot on the download link.
			if (tempFile.isFile() && tempFile.exists()) {
				// 存在临时文件，重新下载
				if (tempFilePath.endsWith("temp")) {
					k.ot(activity.game.getDownloadLink());
				}
			} else if (file.isFile() && file.exists()) {
				// 判断文件类型
				String fileType = f.oJ(filePath);

				// A finished file repeats the status-5 APK logic, with filePath as the archive
				// path.
				if ("apk".equalsIgnoreCase(fileType)) {
					// check if this application has been installed.
					String packageName = PackageUtils.getArchivePackageName(
							activity, filePath);

					int version = PackageUtils.getVersionCode(activity,
							packageName);

					if (PackageUtils.isPackageInstalled(activity, packageName)) {
						// 跟新版本比较，如果本地版本小于最新的版本，提示更新
						if (!TextUtils.isEmpty(activity.game
								.getGameVersionCode())
								&& version < Integer.parseInt(activity.game
										.getGameVersionCode())) {
							activity.downloadButton.setText(AppCommonUtils
									.getResString(R.string.update));
							k.ov(activity.game.getDownloadLink());
						} else {
							activity.downloadButton.setText(AppCommonUtils
									.getResString(R.string.open));

							try {
								Intent launchIntent = activity
										.getPackageManager()
										.getLaunchIntentForPackage(packageName);
								activity.startActivity(launchIntent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						activity.downloadButton.setText(AppCommonUtils
								.getResString(R.string.install));
						PackageUtils.installApk(activity, filePath);
					}
				} else {
					activity.downloadButton.setText(AppCommonUtils
							.getResString(R.string.state_completed));
				}
			} else {
				// 如果已安装这个应用，显示打开或更新，否则开始下载
				String packageName = activity.game.getGamePackageName();

				int version = PackageUtils.getVersionCode(activity,
						packageName);

				// With nothing on disk, the package name comes from the game record instead of an
				// archive. An installed package gets the button view with update or open, and an
				// uninstalled one gets the progress view and k.ot.
				if (PackageUtils.isPackageInstalled(activity, packageName)) {
					activity.downloadButton.setVisibility(View.VISIBLE);
					activity.downloadButtonLayout.setVisibility(View.VISIBLE);
					activity.downloadProgressLayout.setVisibility(View.GONE);
					// 跟新版本比较，如果本地版本小于最新的版本，提示更新
					String code = activity.game.getGameVersionCode();
					if (!TextUtils.isEmpty(code)
							&& version < Integer
									.parseInt(code)) {
						activity.downloadButton
								.setText(activity
										.getString(R.string.update));
						k.ov(activity.game
								.getDownloadLink());
					} else {
						activity.downloadButton.setText(AppCommonUtils
								.getResString(R.string.open));

						try {
							Intent launchIntent = activity
									.getPackageManager()
									.getLaunchIntentForPackage(packageName);
							activity.startActivity(launchIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					activity.downloadButton.setVisibility(View.GONE);
					activity.downloadButtonLayout.setVisibility(View.GONE);
					activity.downloadProgressLayout.setVisibility(View.VISIBLE);
					k.ot(activity.game
							.getDownloadLink());
				}
			}
		}
	}
}
