/* Stand-in for the IM SDK's (not served) listener of a message fetch; the server is not reachable, so fetches end without messages. */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;

public interface IFetchMsgByIdListener {
    void onFetchMsgByIdResult(int responseCode, String responseMessage, String value, int type, long fromUser,
            long toChat, long msgId, int createTime, int updateTime, long seq, ArrayList<ChatMsg> msgs);
}
