package com.baidu.searchbox.imsdk;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.List;

/**
 * Hands a batch of IM messages from the broadcast to the receiver's dispatch, off the main thread.
 */
public class ImMsgTask implements Runnable {
    private final ImMsgReceiver receiver;
    private final int errCode;
    private final List<ChatMsg> msgList;

    public ImMsgTask(ImMsgReceiver receiver, int errCode, List<ChatMsg> msgList) {
        this.receiver = receiver;
        this.errCode = errCode;
        this.msgList = msgList;
    }

    @Override
    public void run() {
        receiver.dispatchMsg(errCode, msgList);
    }
}
