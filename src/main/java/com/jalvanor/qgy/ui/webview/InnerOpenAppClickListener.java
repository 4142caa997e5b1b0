/*
 * When the inner WebView screen's button is tapped, this opens the app's own package through its
 * launch intent, but only if it is installed and not already on top. It then closes the screen.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.jalvanor.qgy.utils.PackageUtils;

/**
 * 内部webview,打开App监听器
 */
class InnerOpenAppClickListener implements View.OnClickListener {
	final InnerWebviewActivity innerActivity;
	
	InnerOpenAppClickListener(InnerWebviewActivity innerActivity) {
		this.innerActivity = innerActivity;
	}
	
	@Override
	public void onClick(View v){
		// 判断app是否安装,且处于非前台状态
		if (PackageUtils.isPackageInstalled(innerActivity,
				"com.jalvanor.qgy")
				&& !PackageUtils.isPackageOnTop(innerActivity,
						"com.jalvanor.qgy")) {
			PackageManager pManager = innerActivity.getPackageManager();
			Intent it = pManager
					.getLaunchIntentForPackage("com.jalvanor.qgy");
			innerActivity.startActivity(it);
		}
		// This runs on both paths, so the screen closes even when nothing is launched.
		innerActivity.finish();
	}
}
