/*
 * Shows a long Toast through the application instance for each handled message. It picks one
 * string resource when msg.what is 599 and another for every other value.
 */
package com.jalvanor.qgy.service.api;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;

class ToastCallback implements Handler.Callback {
    final BaseRequest request;

    ToastCallback(BaseRequest request) {
        this.request = request;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 599) {
            Toast.makeText(MyApplication.instance, R.string.ffcz, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MyApplication.instance, R.string.fwqyc_qshzs, Toast.LENGTH_LONG).show();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
