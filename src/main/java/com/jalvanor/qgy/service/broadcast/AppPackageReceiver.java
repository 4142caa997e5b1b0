/*
 * On a package being added or removed, reloads AppState.downloadTasks from k.aDv() and checks each
 * entry against the affected package name, using PackageUtils.getArchivePackageName on the entry's
 * aEj(). For each match it deletes files named after the entry's URL from AppConfig.APK_DIR and
 * calls k.delete with a FileDeleteCallback, whose a(f_2) removes entries from that same shared
 * list.
 */
package com.jalvanor.qgy.service.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanor.qgy.account.CacheCleaner;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.PackageUtils;

import java.io.File;

import org.garrobex.core.f_2;
import org.garrobex.core.k;

public class AppPackageReceiver extends BroadcastReceiver {

	/**
	 * The data string begins with the 8-character "package:" scheme prefix, and the package name
	 * follows it.
	 */
	private final static int PACKAGE_PREFIX_LENGTH = 8;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				String packageName = intent.getDataString();
				// A data string of 8 characters or fewer holds no name after the prefix, so
				// nothing is matched.
				if (packageName == null || packageName.length() <= PACKAGE_PREFIX_LENGTH) {
					return;
				}
				// 去掉 "package:" 前缀
				packageName = packageName.substring(PACKAGE_PREFIX_LENGTH);
				AppState.downloadTasks = k.aDv();
				if (AppState.downloadTasks != null) {
					for (f_2 downloadTask : AppState.downloadTasks) {
						String url = downloadTask.getUrl();
						String targetPackageName = PackageUtils.getArchivePackageName(context, downloadTask.aEj());
						// The file name is the URL's last path segment plus ".apk": a URL ending
						// in "/abc" gives APK_DIR + "/abc.apk".
						String apkName = AppConfig.APK_DIR + "/" + url.substring(url.lastIndexOf("/") + 1) + ".apk";
						if (packageName.equals(targetPackageName)) {
							CacheCleaner.deleteFilesNamed(new File(AppConfig.APK_DIR), apkName);
							k.delete(url, true, new FileDeleteCallback(this));
						}
					}
				}
			}

			// 卸载事件
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				intent.getDataString();
			}
		}
	}
}
