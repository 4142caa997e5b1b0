/*
 * Runs on its own thread in a loop while the helper's running flag stays true: it sleeps one
 * second, then posts a message with what set to 1 to the helper's handler.
 */
package com.jalvanor.qgy.utils;

import android.os.Message;

class CountdownRunnable implements Runnable {

    private CountdownHelper owner;

    CountdownRunnable(CountdownHelper countdownHelper) {
        owner = countdownHelper;
    }

    @Override
    public void run() {
        while (owner.running) {
            try {
                Thread.sleep(1000);
                Message message = Message.obtain();
                message.what = 1;
                owner.handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
