/*
 * Stand-in for the IM SDK's (not served) message manager. No user is signed in to the IM service
 * and its server is not reachable: no message is stored, fetched or deleted, and its cache is
 * empty.
 */
package com.baidu.android.imsdk;

import android.content.Context;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;

public class BIMManager {
    /** Deletes the messages of a contacter; a negative result means they were not deleted. */
    public static int deleteMsgs(Context context, int category, long contacter, boolean isZhida) {
        return -1;
    }

    /** Deletes the given messages of a contacter; a negative result means they were not deleted. */
    public static int deleteMsgs(Context context, long contacter, long[] msgIds, boolean isZhida) {
        return -1;
    }

    public static ArrayList<ChatMsg> fetchMessageSync(Context context, long contacter, long startMsgId, int count) {
        return new ArrayList<>();
    }

    public static boolean setMsgRead(Context context, long contacter, long msgId, boolean isZhida) {
        return false;
    }

    public static long getCacheSize() {
        return 0L;
    }

    public static String getVersion() {
        return "";
    }

    public static String getAppVersion(Context context) {
        return "";
    }

    /** The kinds of conversation; a live room is a STUDIO. */
    public enum CATEGORY {
        STUDIO(4);

        private final int value;

        CATEGORY(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The conversation of the room roomId; its calls answer "not logged in". */
    public static BIMConversation getConversation(Context context, String roomId, CATEGORY category, String extra,
            int loginState) {
        long id;
        try {
            id = Long.parseLong(roomId);
        } catch (NumberFormatException e) {
            return null;
        }
        return new BIMConversation(id);
    }

    public static void registerConnectListener(com.baidu.android.imsdk.account.IConnectListener listener) {
    }

    public static void unregisterConnectListener() {
    }

    public static void fetchMsgByMsgid(Context context, int category, long contacter, long begin, long end,
            int count, int type, com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener listener) {
        notFetched(listener, contacter);
    }

    public static void fetchMsgRequest(Context context, long serviceId, long sessionId, int category, long contacter,
            long begin, long end, int count, int type, com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener listener) {
        notFetched(listener, contacter);
    }

    private static void notFetched(com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener listener, long contacter) {
        if (listener != null) {
            listener.onFetchMsgByIdResult(com.baidu.android.imsdk.box.IMBoxManager.ERROR_NOT_LOGIN,
                    com.baidu.android.imsdk.box.IMBoxManager.ERROR_NOT_LOGIN_MSG, null, 0, 0, contacter, 0, 0, 0, 0,
                    new ArrayList<ChatMsg>());
        }
    }
}
