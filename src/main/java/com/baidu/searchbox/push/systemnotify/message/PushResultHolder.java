/*
 * Serializable holder of an integer result code set at construction; the constructor leaves the
 * callback message null.
 */
package com.baidu.searchbox.push.systemnotify.message;

import com.baidu.searchbox.push.PushMsgManager;

import java.io.Serializable;

public class PushResultHolder implements Serializable {
    public int resultCode;
    public PushMsgManager.PushMessage callback;

    public PushResultHolder(int code) {
        this.resultCode = code;
    }
}
