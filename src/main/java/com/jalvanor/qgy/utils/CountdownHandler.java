/*
 * Steps the shared CountdownHelper down once per tick message and writes its hours, minutes and
 * seconds into the helper's text views. When all three reach zero, it hides the timer view and
 * sends the cancel_order message to the helper's external handler.
 */
package com.jalvanor.qgy.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvanor.qgy.R;

class CountdownHandler extends Handler {

    private CountdownHelper owner;


    CountdownHandler(CountdownHelper countdownHelper) {
        owner = countdownHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.computeTime();
            owner.timerView.setVisibility(View.VISIBLE);
            owner.hourView.setText(owner.hours + "");
            owner.minuteView.setText(owner.minutes + "");
            owner.secondView.setText(owner.seconds + "");

            // This check runs after the views are updated, so the zero values are drawn before the
            // timer view is hidden.
            if (owner.hours == 0 && owner.minutes == 0 && owner.seconds == 0) {
                owner.timerView.setVisibility(View.GONE);
                Message cancelMessage = Message.obtain(owner.mHandler, R.id.cancel_order);
                cancelMessage.sendToTarget();// 发送消息
            }
        }
    }
}
