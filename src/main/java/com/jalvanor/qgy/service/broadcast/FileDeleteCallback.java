/*
 * Callback that AppPackageReceiver passes to k.delete. a(f_2) removes the given entry from the
 * shared AppState.downloadTasks list, b does nothing, and the error variant shows the
 * file_del_fail string as a toast.
 */
package com.jalvanor.qgy.service.broadcast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.AppCommonUtils;

import org.garrobex.core.f_2;
import org.c.a.g.a_2;

class FileDeleteCallback implements a_2 {

    final AppPackageReceiver receiver;

    FileDeleteCallback(AppPackageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(f_2 downloadTask) {
        AppState.downloadTasks.remove(downloadTask);
    }

    @Override
    public void b(f_2 downloadTask) {
    }

    @Override
    public void a(f_2 downloadTask, a_2.a_3 error) {
        AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.file_del_fail));
    }
}
