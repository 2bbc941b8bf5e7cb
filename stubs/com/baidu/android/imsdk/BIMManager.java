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
}
