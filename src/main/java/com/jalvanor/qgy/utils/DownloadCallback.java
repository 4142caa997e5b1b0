/*
 * Turns each download event into one Message posted to a Handler, so the receiver handles them on
 * its own thread. The codes are 2 for start, 3 for progress, 0 for completion and 1 for failure.
 * Progress carries "total" and "current" longs, and failure carries an "ErrorCode" int. The
 * receiver must use the same codes and keys.
 */
package com.jalvanor.qgy.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

final class DownloadCallback extends com.h.a.e.a.d_2<File> {
    final Handler handler;

    DownloadCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onStart() {
        Message message = new Message();
        // 开始
        message.what = 2;
        handler.sendMessage(message);
        Log.i("开", "onStart: " + "开始下载");
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        Message message = new Message();
        // 下载中
        message.what = 3;
        Bundle bundle = new Bundle();
        bundle.putLong("total", total);
        bundle.putLong("current", current);
        message.setData(bundle);
        handler.sendMessage(message);
        Log.i("下载中", "onLoading:" + "总共： " + total + "已下" + current + "");
    }

    @Override
    public void a(com.h.a.e.e_2<File> responseInfo) {
        Message message = new Message();
        // 完成
        message.what = 0;
        handler.sendMessage(message);
        Log.i("完成", "onStart: " + "下载完成");
    }

    @Override
    public void a(com.h.a.d.c_2 error, String msg) {
        Message message = new Message();
        // 失败
        message.what = 1;
        Bundle bundle = new Bundle();
        // error must be non-null, since its code is read before the message is posted.
        bundle.putInt("ErrorCode", error.adi());
        message.setData(bundle);
        handler.sendMessage(message);
        Log.i("取消", "onStart: " + "下载失败" + error.toString());
    }

}
