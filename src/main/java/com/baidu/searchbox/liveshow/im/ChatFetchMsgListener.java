/*
 * Adapter from the IM SDK's fetch-by-id callback to the manager: each result goes to
 * handleFetchResult with the sender id and the callback captured at construction.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;

public class ChatFetchMsgListener implements IFetchMsgByIdListener {

    public final LiveIMManager manager;
    public final LiveIMManager.MessageListener callback;

    public ChatFetchMsgListener(LiveIMManager manager, LiveIMManager.MessageListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFetchMsgByIdResult(int responseCode,
            String responseMessage, String value, int type, long from_user,
            long to_chat, long msg_id, int create_time, int update_time,
            long seq, ArrayList<ChatMsg> arrayList) {

        // responseCode is not checked here, so a failed fetch reaches handleFetchResult too, and
        // the list is passed on as received.
        this.manager.handleFetchResult(from_user, arrayList, callback);
    }

}
