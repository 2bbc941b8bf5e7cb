/*
 * Message with type code 5 that adds an id and a count.
 */
package com.baidu.searchbox.push.systemnotify.message;

public class PaAlertMessage extends BaseNotifyMessage {
    public long mPaId;
    public int count;

    public PaAlertMessage() {
        this.mType = 5;
    }
}
