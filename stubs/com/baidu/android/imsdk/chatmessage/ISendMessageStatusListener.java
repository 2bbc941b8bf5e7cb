/* Stand-in for the IM SDK's (not served) listener of a message's sending progress. */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public interface ISendMessageStatusListener {
    void onSendProgress(int responseCode, ChatMsg chatMsg);

    void onSendStatus(int responseCode, ChatMsg chatMsg);
}
