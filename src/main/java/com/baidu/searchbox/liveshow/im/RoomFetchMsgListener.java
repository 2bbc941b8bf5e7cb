/*
 * Forwards each room fetch-by-id result to the manager's handleFetchResult with the sender id and
 * the callback bound at construction, after an error-level debug log of the list.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;

public class RoomFetchMsgListener implements IFetchMsgByIdListener {

    public final LiveIMManager manager;
    public final LiveIMManager.MessageListener callback;

    public RoomFetchMsgListener(LiveIMManager manager, LiveIMManager.MessageListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Of the eleven result parameters only from_user and arrayList are used; responseCode, seq and
     * the timestamps are ignored, so failed fetches are not filtered here.
     */
    @Override
    public void onFetchMsgByIdResult(int responseCode,
                                     String responseMessage, String value, int type, long from_user,
                                     long to_chat, long msg_id, int create_time, int update_time,
                                     long seq, ArrayList<ChatMsg> arrayList) {

        // The null check guards only the log line; a null list is still forwarded to
        // handleFetchResult.
        if (LiveIMManager.DEBUG && arrayList != null) {
            Log.e("LiveIMManager", "fetchMessage arrayList="
                    + arrayList.toString());
        }

        this.manager.handleFetchResult(from_user, arrayList, callback);

    }

}
