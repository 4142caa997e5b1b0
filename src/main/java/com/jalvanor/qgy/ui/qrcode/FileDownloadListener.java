/*
 * Implements al with most methods left empty. The method that receives an exception shows the
 * download-error toast, and g installs the APK found at the path the task reports.
 */
package com.jalvanor.qgy.ui.qrcode;

import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.PackageUtils;

import java.io.File;

import org.garrobex.core.f_2;
import org.c.a.g.al;

class FileDownloadListener implements al {
    final QrCodeActivity activity;
    
    FileDownloadListener(QrCodeActivity activity) {
        super();
        this.activity = activity;
    }

    public void c(f_2 task) {
        
    }
    
    public void d(f_2 task) {
        
    }
    
    public void e(f_2 task) {
        
    }
    
    public void a(f_2 task, int statusCode) {
        
    }
    
    public void a(f_2 task, float progress, long speed) {
        
    }
    
    public void f(f_2 task) {
        
    } 

    public void a(String taskName, f_2 task, org.c.a.g.r.a_2 exception) {
        if (task != null) {
            AppCommonUtils.showToast(activity.getString(R.string.download_error));
        }
    }

    public void g(f_2 task) {
        if (task != null) {
            // aEj() supplies the file path. Installation runs only when that path is non-empty and
            // the file exists; otherwise nothing happens.
            String filePath = task.aEj();
            File apkFile = new File(filePath);
            if (!TextUtils.isEmpty(filePath) && apkFile.exists()) {
                PackageUtils.installApk(activity, filePath);
            }
        }
    }
}
