/* Stand-in for the IM SDK's (not served) send-message listener: result code and the sent message. */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public interface ISendMessageListener {
    void onSendMessageResult(int errorCode, ChatMsg msg);
}
