/*
 * Event carrying one message string, which can be set only through the constructor.
 */
package com.jalvanor.qgy.entity;

public class RefreshEvent {

    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
