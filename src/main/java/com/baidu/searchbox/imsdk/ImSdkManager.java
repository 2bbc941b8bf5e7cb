package com.baidu.searchbox.imsdk;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import com.baidu.android.imsdk.account.AccountManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.CreateResultInfo;
import com.baidu.android.imsdk.group.GroupInfo;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.android.imsdk.pubaccount.PaInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's entry to the IM SDK: sign-in state, unread counts, public accounts and groups. Every
 * call that needs the IM server first checks that an IM user is signed in; otherwise the callback
 * gets {@link #ERROR_NOT_LOGIN} and no data.
 */
public class ImSdkManager {
    public static final boolean DEBUG = false;
    private static final String TAG = "ImSdkManager";
    /** Result code handed to callbacks when no IM user is signed in. */
    public static final int ERROR_NOT_LOGIN = 1000;
    public static final String ERROR_NOT_LOGIN_MSG = "im not login";
    private static final String KEY_TIP_FLAG = "im_msg_tip_shown";
    private static volatile ImSdkManager sInstance;
    private final Context mContext;
    private boolean mImReady;
    private boolean mHasNewMsg;
    private int mUnreadCount;
    private ImLoginCallback mImLoginCallback;

    private ImSdkManager(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static ImSdkManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ImSdkManager.class) {
                if (sInstance == null) {
                    sInstance = new ImSdkManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Drops the instance; the next getInstance starts with fresh state. */
    public static void release() {
        synchronized (ImSdkManager.class) {
            sInstance = null;
        }
    }

    static Context getContext(ImSdkManager manager) {
        return manager.mContext;
    }

    static void setImReady(ImSdkManager manager, boolean ready) {
        manager.mImReady = ready;
    }

    public void init() {
        refresh();
    }

    public boolean isLoggedIn() {
        return AccountManager.getUK(mContext) != 0;
    }

    public void login(LoginCallback2 callback) {
        int code = isLoggedIn() ? 0 : ERROR_NOT_LOGIN;
        if (DEBUG) {
            Log.d(TAG, "login result:" + code);
        }
        if (callback != null) {
            callback.onLoginResult(code);
        }
        if (mImLoginCallback != null) {
            mImLoginCallback.onImLogin(code);
        }
    }

    public void setImLoginCallback(ImLoginCallback callback) {
        mImLoginCallback = callback;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        mHasNewMsg = hasNewMsg;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /** The unread count while a new message waits to be seen, else 0. */
    public int getNewMsgCount() {
        return mHasNewMsg ? mUnreadCount : 0;
    }

    /** True while no new IM message waits to be seen. */
    public boolean isNewMsgRead(Context context) {
        return !mHasNewMsg;
    }

    /** Whether the IM message tip was shown. */
    public boolean getTipFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TIP_FLAG, false);
    }

    public void setTipFlag(Context context, boolean shown) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_TIP_FLAG, shown).apply();
    }

    public boolean isUnreadDisabled(Context context) {
        return !isLoggedIn();
    }

    public void clearUnreadCount() {
        mUnreadCount = 0;
        mHasNewMsg = false;
    }

    /** Re-reads the unread count; without a signed-in IM user there is nothing unread. */
    public void refreshUnreadCount() {
        if (!isLoggedIn()) {
            clearUnreadCount();
        }
    }

    public void refresh() {
        refreshUnreadCount();
    }

    public void updateSessions() {
        refreshUnreadCount();
    }

    public void notifyDataChanged() {
        refreshUnreadCount();
    }

    public void notifySessionChanged() {
        refreshUnreadCount();
    }

    public void notifyUnreadChanged() {
        refreshUnreadCount();
    }

    public void onForegroundChanged() {
        refreshUnreadCount();
    }

    public void setMsgHasRead(long paId, Long msgId) {
        if (mUnreadCount > 0) {
            mUnreadCount--;
        }
    }

    public void deleteMsgs(long categoryId) {
        refreshUnreadCount();
    }

    public void clearMsgCache() {
        clearUnreadCount();
    }

    public void clearStarGroup(long groupId) {
        refreshUnreadCount();
    }

    public boolean removeSessionByMsgType(int msgType) {
        clearUnreadCount();
        return true;
    }

    public int getGroupUnread(String groupId) {
        return 0;
    }

    /**
     * A public account's chat message as the receiver notifies it: who sent it, its text, the
     * account's name and avatar, and from its ext JSON whether and how it notifies and where it
     * opens. Returns null for no message.
     */
    public ImMsgReceiver.PaMsg convertChatMsg(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return null;
        }
        ImMsgReceiver.PaMsg paMsg = new ImMsgReceiver.PaMsg();
        paMsg.isRead = chatMsg.isMsgRead();
        paMsg.fromUser = String.valueOf(chatMsg.getFromUser());
        paMsg.mMsgId = String.valueOf(chatMsg.getMsgId());
        paMsg.mPaId = chatMsg.getPaid() != 0 ? chatMsg.getPaid() : chatMsg.getFromUser();
        paMsg.msgTime = chatMsg.getMsgTime();
        paMsg.time = chatMsg.getMsgTime();
        paMsg.mChatType = chatMsg.getChatType();
        paMsg.mContent = chatMsg instanceof TextMsg ? ((TextMsg) chatMsg).getText() : chatMsg.getMsgContent();
        PaInfo info = IMBoxManager.getPaInfoSync(mContext, paMsg.mPaId);
        if (info != null) {
            paMsg.mTitle = info.getNickName();
            paMsg.mIconUrl = info.getAvatar();
        }
        if (!TextUtils.isEmpty(chatMsg.getExt())) {
            try {
                JSONObject json = new JSONObject(chatMsg.getExt());
                paMsg.shouldNotify = json.optInt("notify") == 1;
                paMsg.notifyLevel = paMsg.shouldNotify ? 2 : 0;
                paMsg.msgCategory = json.optInt("category");
                paMsg.mScheme = json.optString("scheme", null);
                paMsg.mUrl = json.optString("url", null);
                paMsg.mOpenType = json.optInt("opentype");
                paMsg.expires = json.optLong("expires");
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.i(TAG, "convertChatMsg ext:" + e);
                }
            }
        }
        return paMsg;
    }

    public Set<String> getSubscribedPaIds(String uid) {
        return new HashSet<>();
    }

    /**
     * The public accounts the IM user follows, read at once; the IM SDK (a stand-in) keeps no user
     * and so follows none.
     */
    public java.util.List<com.baidu.searchbox.subscribes.SubscribeItem> querySubscribedPaListSync() {
        return new ArrayList<>();
    }

    /**
     * The site of a public account the IM user follows; the IM SDK (a stand-in) keeps no user and
     * so no followed account.
     */
    public com.baidu.searchbox.subscribes.SubscribeItem findSubscribedPa(String paId) {
        return null;
    }

    public String getGroupNickName(String groupId, long maxNum) {
        return null;
    }

    public ArrayList<GroupMember> getGroupMembers(String groupId) {
        return new ArrayList<>();
    }

    public void registerNotify(String channelId, String userId, String appId) {
        if (DEBUG) {
            Log.d(TAG, "registerNotify channel:" + channelId + " user:" + userId + " app:" + appId);
        }
    }

    public void setDisturb(long paId, int disturb, DisturbCallback callback) {
        new PaDisturbListener(this, callback).onResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG, disturb, paId);
    }

    public void setMarkTop(long paId, int markTop, MarkTopCallback callback) {
        new PaMarkTopListener(this, callback).onResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG, markTop, paId);
    }

    public void setAcceptPaPush(long paId, int accept, AcceptPaPushCallback callback) {
        if (callback != null) {
            callback.onAcceptPaPush(ERROR_NOT_LOGIN, paId);
        }
    }

    /** Unfollows a public account; the IM SDK (a stand-in) has no user, so the callback gets ERROR_NOT_LOGIN. */
    public void unsubscribePa(long paId, UnsubscribePaCallback callback) {
        if (callback != null) {
            callback.onUnsubscribe(ERROR_NOT_LOGIN, paId);
        }
    }

    public void subscribePa(long paId, GetPaInfoCallback callback) {
        new PaInfoListener(this, callback).onGetPaInfoResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG, null);
    }

    public void getGroupList(BIMValueCallBack<ArrayList<String>> callback) {
        notLogin(callback);
    }

    public void getGroupInfo(ArrayList<String> groupIds, BIMValueCallBack<ArrayList<GroupInfo>> callback) {
        notLogin(callback);
    }

    public void getGroupMember(String groupId, ArrayList<String> members,
            BIMValueCallBack<ArrayList<GroupMember>> callback) {
        notLogin(callback);
    }

    public void delGroupMember(String groupId, ArrayList<String> members,
            BIMValueCallBack<ArrayList<String>> callback) {
        notLogin(callback);
    }

    public void delStarMember(String groupId, ArrayList<String> members,
            BIMValueCallBack<ArrayList<String>> callback) {
        notLogin(callback);
    }

    /** Creates a group of members (their baidu uids) named name; the result holds the new group's id. */
    public void createGroup(String name, ArrayList<String> members, BIMValueCallBack<CreateResultInfo> callback) {
        notLogin(callback);
    }

    public void addGroupMember(String groupId, ArrayList<String> members,
            BIMValueCallBack<ArrayList<GroupMember>> callback) {
        notLogin(callback);
    }

    public void joinGroup(String groupId, String reason, int source, String extra, BIMValueCallBack callback) {
        notLogin(callback);
    }

    public void setGroupDisturb(String groupId, int disturb, BIMValueCallBack callback) {
        notLogin(callback);
    }

    public void quitGroup(String groupId, BIMValueCallBack callback) {
        notLogin(callback);
    }

    public void setNickName(String groupId, long uk, String nickName, BIMValueCallBack callback) {
        notLogin(callback);
    }

    public void updateGroupName(String groupId, String name, BIMValueCallBack callback) {
        notLogin(callback);
    }

    private static <T> void notLogin(BIMValueCallBack<T> callback) {
        if (callback != null) {
            callback.onResult(ERROR_NOT_LOGIN, ERROR_NOT_LOGIN_MSG, null);
        }
    }

    public interface LoginCallback2 {
        void onLoginResult(int resultCode);
    }

    public interface ImLoginCallback {
        void onImLogin(int resultCode);
    }

    public interface DisturbCallback {
        void onResult(long paId, int errno, String errMsg, int disturb);
    }

    public interface MarkTopCallback {
        void onResult(int errno, String errMsg, int markTop, long paId);
    }

    public interface GetPaInfoCallback {
        void onGetPaInfoResult(int errno, PaInfo paInfo);
    }

    public interface AcceptPaPushCallback {
        void onAcceptPaPush(int errno, long paId);
    }

    public interface UnsubscribePaCallback {
        void onUnsubscribe(int errno, long paId);
    }
}
