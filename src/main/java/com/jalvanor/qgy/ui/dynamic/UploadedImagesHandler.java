/*
 * Publishes a status from a message's bundle. It reads the semicolon-terminated URL list under
 * "ossCount" and the status under "res_item", the same keys ImagesUploadCallback fills, and passes
 * both to publishStatus.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.entity.DynamicListEntity;

class UploadedImagesHandler implements Handler.Callback {
    final DynamicFragment fragment;

    UploadedImagesHandler(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        DynamicListEntity.DataBean.StatusListBean status = (DynamicListEntity.DataBean.StatusListBean) bundle.getParcelable("res_item");
        String ossCount = bundle.getString("ossCount");
        fragment. publishStatus(ossCount,status);
        return false;
    }
}
