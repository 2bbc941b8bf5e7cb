package com.baidu.searchbox.imsdk;

/**
 * Posts the read event of a message that another device synced as read, off the main thread.
 */
public class SyncMsgTask implements Runnable {
    private final ImMsgReceiver receiver;
    private final long msgId;
    private final long contacterId;

    public SyncMsgTask(ImMsgReceiver receiver, long msgId, long contacterId) {
        this.receiver = receiver;
        this.msgId = msgId;
        this.contacterId = contacterId;
    }

    @Override
    public void run() {
        receiver.postReadEvent(msgId, contacterId);
    }
}
