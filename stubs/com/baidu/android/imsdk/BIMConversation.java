/*
 * Stand-in for the IM SDK's (not served) live-room conversation. No user is signed in to the IM
 * service and its server is not reachable: joining, leaving and sending end with "not logged in"
 * (1000) and no message ever arrives.
 */
package com.baidu.android.imsdk;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.ISendMessageStatusListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener;
import com.baidu.android.imsdk.mcast.IMcastSetListener;

public class BIMConversation {
    private final long mRoomId;

    BIMConversation(long roomId) {
        mRoomId = roomId;
    }

    public void setPullInterval(int interval) {
    }

    public void registerLiveMsgReceiveListener(ILiveMsgReceiveListener listener) {
    }

    public void beginWithCompletion(IMcastSetListener listener) {
        if (listener != null) {
            listener.onResult(IMBoxManager.ERROR_NOT_LOGIN, mRoomId);
        }
    }

    public void endWithCompletion(IMcastSetListener listener) {
        if (listener != null) {
            listener.onResult(IMBoxManager.ERROR_NOT_LOGIN, mRoomId);
        }
    }

    public void sendMessage(ChatMsg msg, ISendMessageStatusListener statusListener, ISendMessageListener listener) {
        if (statusListener != null) {
            statusListener.onSendStatus(IMBoxManager.ERROR_NOT_LOGIN, msg);
        }
        if (listener != null) {
            listener.onSendMessageResult(IMBoxManager.ERROR_NOT_LOGIN, msg);
        }
    }
}
