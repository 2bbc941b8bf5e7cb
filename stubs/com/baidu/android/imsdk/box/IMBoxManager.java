/*
 * Stand-in for the IM SDK's (not served) box manager. No user is signed in to the IM service and
 * its server is not reachable: queries find no session, user, class or public account, changes
 * fail with "not logged in", and no session ever changes, so session listeners are never called.
 */
package com.baidu.android.imsdk.box;

import android.content.Context;

import com.baidu.android.imsdk.account.ISetNotificationPrivacyListener;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IChatSessionChangeListener;
import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener;
import com.baidu.android.imsdk.chatuser.IUserPrivacyListener;
import com.baidu.android.imsdk.pubaccount.PaInfo;

import java.util.ArrayList;
import java.util.List;

public class IMBoxManager {
    public static final int ERROR_NOT_LOGIN = 1000;
    public static final String ERROR_NOT_LOGIN_MSG = "im not login";

    public static void registerChatSessionChangeListener(Context context, IChatSessionChangeListener listener) {
    }

    public static void unregisterChatSessionChangeListener(Context context, IChatSessionChangeListener listener) {
    }

    public static List<ChatSession> getChatSession(Context context, List<Integer> chatTypes) {
        return new ArrayList<>();
    }

    public static List<ChatSession> getChatRecordsByClass(Context context, List<Integer> classTypes) {
        return new ArrayList<>();
    }

    public static ArrayList<SessionClass> getAllClassType(Context context) {
        return new ArrayList<>();
    }

    public static ChatUser getChatUserSync(Context context, long uid) {
        return null;
    }

    public static PaInfo getPaInfoSync(Context context, long paId) {
        return null;
    }

    public static boolean setAllMsgRead(Context context, int chatType, long contacter, boolean sync) {
        return false;
    }

    public static boolean removeSessionByClasstype(Context context, int classType) {
        return false;
    }

    public static int getNotificationPrivacy(Context context) {
        return 0;
    }

    public static void setNotificationPrivacy(Context context, int privacy, ISetNotificationPrivacyListener listener) {
        if (listener != null) {
            listener.onResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG);
        }
    }

    public static void setUserDisturb(Context context, long uid, int disturb, IUserPrivacyListener listener) {
        if (listener != null) {
            listener.onResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG);
        }
    }

    public static void getUsersProfiles(Context context, ArrayList<Long> uids, boolean refresh,
            IGetUsersProfileBatchListener listener) {
        if (listener != null) {
            listener.onGetUsersProfileBatchResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG, uids, new ArrayList<ChatUser>());
        }
    }
}
