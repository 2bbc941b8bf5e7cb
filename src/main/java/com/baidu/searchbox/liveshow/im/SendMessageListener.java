/*
 * Receives the IM SDK's send result for one room. It reports success or failure to the caller's
 * SendCallback, then reacts by response code. Code 22 posts a CannotSpeakingToastTask to the UI
 * thread, and 1024 and 1001 show the network-error toast. Any other code, 0 included, turns the
 * ChatMsg into a LiveMessage through MessageParser and delivers it as a one-element list to
 * manager.messageListener.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class SendMessageListener implements ISendMessageListener {
    
    public final LiveIMManager manager;
    public final LiveIMManager.SendCallback listener;
    public final long roomId;
    
    public SendMessageListener(LiveIMManager owner, LiveIMManager.SendCallback listener, long roomId) {
        this.manager = owner;
        this.listener = listener;
        this.roomId = roomId;
    }
    
    @Override
    public void onSendMessageResult(int responseCode, ChatMsg chatMsg) {
        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "sendChatMessage onSendMessageResult chatMsg:" + chatMsg);
            Log.d("LiveIMManager", "sendChatMessage onSendMessageResult responseCode:" + responseCode);
        }
        if (listener != null) {
            // Only 0 counts as sent; any other code, for example 1024, reports false.
            if (responseCode == 0) {
                listener.onSendResult(roomId, true);
            } else {
                listener.onSendResult(roomId, false);
            }
        }
        if (responseCode == 22) {
            Utility.runOnUiThread(new CannotSpeakingToastTask(this));
        } else if (responseCode == 1024) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_net_work_error).show();
        } else if (responseCode == 1001) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_net_work_error).show();
        } else {
            // This branch is reached by 0 and by every code other than 22, 1024 and 1001.
            List<LiveMessage> messageList = new ArrayList<>();
            LiveMessage message = MessageParser.fromChatMsg(chatMsg);
            // senderName is overwritten with the room id as text, so 12345 becomes "12345",
            // replacing whatever the parser set.
            message.senderName = String.valueOf(roomId);
            messageList.add(message);
            if (manager.messageListener != null) {
                manager.messageListener.onMessages(roomId, messageList);
            }
        }
    }
}
