/*
 * Message with type code 9 that adds a single long id.
 */
package com.baidu.searchbox.push.systemnotify.message;

public class PaNotifyMessage extends BaseNotifyMessage {
    public long mPaId;

    public PaNotifyMessage() {
        this.mType = 9;
    }
}
