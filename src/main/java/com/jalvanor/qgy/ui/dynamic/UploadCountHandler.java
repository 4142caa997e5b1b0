/*
 * Waits for two messages before publishing a status. Each message increments the fragment's
 * pageIndex; the second one publishes the status carried under "res_item" with an empty URL string
 * and resets the counter to 0. For example, a first message leaves pageIndex at 1 and does nothing
 * else.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.entity.DynamicListEntity;

class UploadCountHandler implements Handler.Callback {
    final DynamicFragment fragment;

    UploadCountHandler(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        fragment.pageIndex++;
        if (fragment.pageIndex == 2) {
            Bundle bundle = msg.getData();
            DynamicListEntity.DataBean.StatusListBean status = bundle.getParcelable("res_item");
            fragment.publishStatus("",status);
            fragment.pageIndex = 0;
        }
        return false;
    }
}
