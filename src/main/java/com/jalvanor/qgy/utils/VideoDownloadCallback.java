/*
 * Handles completion of the asynchronous OSS get started by FileUtil.downloadVideo. On success it
 * streams the object's content into fileName under CACHE_VIDEO_DIR, creating the directory if
 * needed. It then sends the Handler a Message whose Bundle holds the saved path under "video", the
 * same key as the cache-hit route. On failure it only logs, so the Handler gets no message.
 */
package com.jalvanor.qgy.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.jalvanor.qgy.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class VideoDownloadCallback implements OSSCompletedCallback {
	final String fileName;
	final Handler handler;
	
    VideoDownloadCallback(String fileName, Handler handler) {
		this.fileName = fileName;
		this.handler = handler;
	}
    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
    	// 请求成功
    	writeObjectToFile((GetObjectRequest) request,  (GetObjectResult) result);
    }
    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        logFailure((GetObjectRequest) request,  clientException,  serviceException);
    }
    /**
     * Copies in 2 KB chunks, and sends the message only after both streams close, so the receiver
     * finds a complete file. An IOException is printed and no message is sent.
     */
    public void writeObjectToFile(GetObjectRequest request, GetObjectResult result) {
        // 读取下载后的数据
        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[2048];
        int len;
        try {
        	File fileDir  = new File(AppConfig.CACHE_VIDEO_DIR);
        	if(!fileDir.exists()){  
        		fileDir.mkdirs();  
        	}
        	File fileTarget = new File(fileDir, fileName);  
        	OutputStream bos = new FileOutputStream(fileTarget);  
            while ((len = inputStream.read(buffer)) != -1) {
                // 处理下载的数据, 存到文件中
                bos.write(buffer, 0, len);
            }
            bos.close();
            inputStream.close();
            Message msg = new Message();
        	Bundle data = new Bundle();
        	data.putString("video", fileTarget.getPath());
        	msg.setData(data);
        	this.handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Either exception may be null: the client one covers local failures such as the network,
     * while the service one carries the server's error code, request id, host id and raw message.
     */
    public void logFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        if (clientExcepion != null) {
            // 本地异常如网络异常等
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }
}
