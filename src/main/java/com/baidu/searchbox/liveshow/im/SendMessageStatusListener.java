/*
 * Send-status observer for outgoing chat messages; both callbacks only write debug logs, so
 * nothing in the manager changes when a send succeeds or fails.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.imsdk.chatmessage.ISendMessageStatusListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public class SendMessageStatusListener implements ISendMessageStatusListener {

    public final LiveIMManager manager;

    public SendMessageStatusListener(LiveIMManager manager) {
        this.manager = manager;
    }

    /**
     * Progress updates are only logged; no retry or UI change follows from them.
     */
    @Override
    public void onSendProgress(int responseCode, ChatMsg chatMsg) {
        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "sendChatMessage onSendProgress chatMsg:" + chatMsg);
            Log.d("LiveIMManager", "sendChatMessage onSendProgress responseCode:" + responseCode);
        }

    }

    /**
     * Final send outcome; the response code is logged only in debug builds and reaches neither the
     * manager nor any toast task.
     */
    @Override
    public void onSendStatus(int responseCode, ChatMsg chatMsg) {
        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "sendChatMessage ISendMessageStatusListener chatMsg:" + chatMsg);
            Log.d("LiveIMManager", "sendChatMessage ISendMessageStatusListener responseCode:" + responseCode);
        }
    }

}
