/*
 * Stand-in for the IM SDK's (not served) message manager. No user is signed in to the IM service
 * and its server is not reachable: sends, uploads and audio transcription fail with "not logged
 * in", changes to stored messages fail the same way, and no message, draft or unread count exists.
 */
package com.baidu.android.imsdk.chatmessage;

import android.content.Context;
import android.util.Pair;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.group.BIMValueCallBack;

import java.util.ArrayList;

public class ChatMsgManager {
    public static void sendMessage(Context context, ChatMsg msg, ISendMessageListener listener) {
        if (listener != null) {
            listener.onSendMessageResult(IMBoxManager.ERROR_NOT_LOGIN, msg);
        }
    }

    public static void genBosObjectUrl(Context context, String url, String bucket, String format, int parts,
            int width, int height, IGenBosObjectUrlListener listener) {
        if (listener != null) {
            listener.onGenBosObjectUrlListener(IMBoxManager.ERROR_NOT_LOGIN, IMBoxManager.ERROR_NOT_LOGIN_MSG,
                    bucket, format, null);
        }
    }

    public static void audioTrans(Context context, String url, String mimeType, String srcFormat, int srcSampleRate,
            BIMValueCallBack callback) {
        if (callback != null) {
            callback.onResult(IMBoxManager.ERROR_NOT_LOGIN, IMBoxManager.ERROR_NOT_LOGIN_MSG, null);
        }
    }

    public static int deleteMsg(Context context, ChatMsg msg) {
        return IMBoxManager.ERROR_NOT_LOGIN;
    }

    public static int markMsgClicked(Context context, ChatMsg msg) {
        return IMBoxManager.ERROR_NOT_LOGIN;
    }

    public static int saveAsDraftMsg(Context context, ChatMsg msg) {
        return IMBoxManager.ERROR_NOT_LOGIN;
    }

    public static void saveMessage(Context context, ChatMsg msg) {
    }

    public static ChatMsg getDraftMsg(Context context, int type, long contactId) {
        return null;
    }

    public static int deleteDraftMsg(Context context, int type, long contactId) {
        return IMBoxManager.ERROR_NOT_LOGIN;
    }

    public static Pair<Integer, ArrayList<ChatMsg>> fetchMessageSyncWithState(Context context, int type,
            long contactId, int count, ChatMsg from) {
        return new Pair<Integer, ArrayList<ChatMsg>>(IMBoxManager.ERROR_NOT_LOGIN, new ArrayList<ChatMsg>());
    }

    public static Pair<Integer, ArrayList<ChatMsg>> fetchMessageSyncWithState(Context context, int type,
            long contactId, long startMsgId, int count) {
        return new Pair<Integer, ArrayList<ChatMsg>>(IMBoxManager.ERROR_NOT_LOGIN, new ArrayList<ChatMsg>());
    }

    public static int getUnReadMsgCountByPaid(Context context, long paid) {
        return 0;
    }
}
