/*
 * Declares one callback method that implementers run to send a push.
 */
package com.hyphenate.easeui.controller;

public interface SendCallBack {
    /**
     * 使用此方法发送推送
     */
    void sendPush();
}
