/*
 * Manages two IM conversations for a live room, a main chat identified by chatId and a discussion
 * group identified by groupId, and routes their messages to listeners. connect must run first: it
 * stores the ids, extras and pull interval that createConversations later reads.
 * createConversations obtains both conversations, and only when both exist does setup register a
 * receiver on each and begin it. parseMessages sorts incoming JSON into plain batches per mcast_id
 * and typed batches per type for the shared MessageListener. History fetches come back through
 * handleFetchResult to a listener passed with each call, and release records in
 * pendingReleaseCount how many conversations it is ending.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.imsdk.BIMConversation;
import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Same value as AppContextHolder.DEBUG; the "& true" does not change it.
 */
public class LiveIMManager {
    /**
     * Gates most of the debug logging here; a few branches check AppContextHolder.DEBUG or
     * AppConfig.isDebug() directly instead.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    /**
     * Copied onto each conversation by createConversations; it is set only in connect, so it stays
     * 0 until connect runs.
     */
    public int pullInterval;

    /* 主会话 */
    public long chatId;
    /**
     * Assigned by createConversations and set to null by releaseConversations. While it is null,
     * sendMessageTo reports a failed send for chatId.
     */
    public volatile BIMConversation chatConversation;
    public String chatExtra;

    /* 讨论组会话 */
    public long groupId;
    public volatile BIMConversation groupConversation;
    public String groupExtra;

    /* 消息监听类 */
    public MessageListener messageListener;

    /*
     * 监听会话刷新 key为群号 即聊天室id vaule为会话刷新监听
     */
    public LongSparseArray<List<RefreshListener>> listenersById = new LongSparseArray<List<RefreshListener>>();

    /*
     * 有刷新事件待定 需要重新获取会话后才能有效做刷新
     */
    public boolean chatNeedsRefresh = false;
    /**
     * Read by notifyListeners: listeners registered for chatId or groupId fire only while the
     * matching flag is true.
     */
    public boolean groupNeedsRefresh = false;

    /**
     * 计数
     */
    public int refCount = 0;

    /* 释放回调 */
    public ReleaseCallback releaseCallback;

    /* 锁 */
    public final Object releaseLock = new Object();

    /* 需要释放的会话数 */
    public volatile int pendingReleaseCount;

    /**
     * Stored by releaseConversations. Its onReleaseFinished is called directly there only when
     * there was no conversation to end.
     */
    public interface ReleaseCallback {
        void onReleaseFinished();
    }

    /**
     * Receives the gid and false when the target conversation is null. The other outcomes go
     * through the SendMessageListener built with the same callback and gid.
     */
    public interface SendCallback {
        public void onSendResult(long gid, boolean success);
    }

    /*
     * 监听聊天室消息
     */
    public static abstract class MessageListener {
        /**
         * Has an empty default, so a listener that only needs plain messages overrides onMessages
         * alone. Typed batches arrive keyed by their numeric type.
         */
        public void onTypedMessages(int type, List<LiveMessage> message) {

        }

        /**
         * Gets one batch of type-0 messages for a single id: parseMessages makes one call per
         * mcast_id, and handleFetchResult makes one call per fetch.
         */
        public abstract void onMessages(long gid, List<LiveMessage> message);
    }

    /*
     * 监听会话刷新
     */
    public interface RefreshListener {
        /*
         * 会话刷新完毕后触发
         */
        public void onRefresh();
    }

    /**
     * Stores every value createConversations depends on, and registers the connect listener only
     * after those values are in place.
     */
    public void connect(int pullInterval, long chatId, String chatExtra, long groupId,
            String groupExtra) {
        // Initialises the IM SDK before any listener is registered or conversation is requested.
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).init();
        this.pullInterval = pullInterval;
        this.chatId = chatId;
        this.groupId = groupId;
        this.chatExtra = chatExtra;
        this.groupExtra = groupExtra;
        registerConnectListener();
    }

    /*
     * 释放会话
     */
    private void releaseConversation(BIMConversation conversation) {
        // A null conversation is skipped; otherwise the conversation is ended with a
        // McastReleaseListener bound to this manager.
        if (conversation != null) {
            if (DEBUG)
                Log.d("LiveIMManager", "stopChatConnection正在释放会话");
            conversation.endWithCompletion(new McastReleaseListener(this));
        }

    }

    /**
     * 销毁长链
     */
    public void releaseChat() {
        // Uses a LoginCheckTask bound to this manager as the release callback, in place of a
        // caller-supplied one.
        releaseConversations(new LoginCheckTask(this));
    }

    /**
     * Returns true only when both conversations were obtained, and then each gets a receiver and
     * is begun. If either is null, neither is set up and a system-error toast is posted to the UI
     * thread, though a non-null one still keeps the pull interval.
     */
    boolean createConversations(boolean isLogin) {
        /* 按登录状态获取两个会话 */
        if (isLogin) {
            if (DEBUG)
                Log.d("LiveIMManager", "登录情况，正在创建2个会话");
            // When logged in, the last argument is 2; the else branch passes 0 and is otherwise
            // identical.
            chatConversation = BIMManager.getConversation(
                    AppContextHolder.getAppContext(), chatId + "",
                    BIMManager.CATEGORY.STUDIO, chatExtra,
                    2);
            groupConversation = BIMManager.getConversation(
                    AppContextHolder.getAppContext(), groupId + "",
                    BIMManager.CATEGORY.STUDIO, groupExtra,
                    2);
        } else {
            if (DEBUG)
                Log.d("LiveIMManager", "未登录情况，正在创建2个会话");
            chatConversation = BIMManager.getConversation(
                    AppContextHolder.getAppContext(), chatId + "",
                    BIMManager.CATEGORY.STUDIO, chatExtra,
                    0);
            groupConversation = BIMManager.getConversation(
                    AppContextHolder.getAppContext(), groupId + "",
                    BIMManager.CATEGORY.STUDIO, groupExtra,
                    0);
        }

        if (null != chatConversation) {
            chatConversation.setPullInterval(this.pullInterval);
        }
        if (null != groupConversation) {
            groupConversation.setPullInterval(this.pullInterval);
        }

        if (groupConversation != null && chatConversation != null) {
            setup();
            return true;
        } else {
            if (DEBUG)
                Log.d("LiveIMManager", "setup getConversation mConversation == null ");
            Utility.runOnUiThread(new SystemErrorToastTask(this));
        }
        return false;
    }

    private void setup() {
        if (null != chatConversation) {
            registerReceiver(chatId, chatConversation);
            beginConversation(chatConversation);
        }
        if (null != groupConversation) {
            registerReceiver(groupId, groupConversation);
            beginConversation(groupConversation);
        }
    }

    private void registerConnectListener() {
        // Unregisters before registering, so each connect call installs a fresh ConnectListener
        // bound to this manager.
        BIMManager.unregisterConnectListener();
        BIMManager.registerConnectListener(new ConnectListener(this));
    }

    private void beginConversation(BIMConversation conversation) {
        conversation.beginWithCompletion(new McastSetListener(this));
    }

    private void registerReceiver(long id, BIMConversation conversation) {
        if (conversation != null) {
            conversation
                    .registerLiveMsgReceiveListener(new LiveMsgReceiveListener(
                            this));
        }
    }

    /*
     * 解析消息
     */
    public void parseMessages(JSONArray messageArray) {
        // Plain messages are grouped by their mcast_id string and typed messages by their integer
        // type, so each listener call receives one batch.
        HashMap<String, List<LiveMessage>> messages = new HashMap<>();
        SparseArray<List<LiveMessage>> typedMessage = new SparseArray<>();
        if (AppConfig.isDebug()) {
            Log.d("LiveIMManager",
                    "parseJson json:" + (messageArray != null ? messageArray
                            .toString() : "null"));
        }

        // A null or empty array produces no listener calls at all.
        if (null != messageArray && messageArray.length() > 0) {
            for (int i = 0; i < messageArray.length(); i++) {
                JSONObject jsonObject = messageArray.optJSONObject(i);
                if (null != jsonObject) {
                    String cid = jsonObject
                            .optString("mcast_id");
                    LiveMessage liveMessage = MessageParser.fromJson(jsonObject);
                    if (null != liveMessage) {
                        int type;
                        // A type that does not parse as an integer counts as 0, a plain message.
                        // For example, type "abc" becomes 0 and is grouped under its mcast_id. Any
                        // type other than 0 or 101 to 106 is dropped.
                        try {
                            type = Integer.parseInt(liveMessage.type);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            type = 0;
                        }
                        switch (type) {
                        case 0:
                            if (messages.get(cid) == null) {
                                messages.put(cid, new ArrayList<LiveMessage>());
                            }
                            messages.get(cid).add(liveMessage);
                            break;
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                            if (typedMessage.get(type) == null) {
                                typedMessage.put(type,
                                        new ArrayList<LiveMessage>());
                            }
                            typedMessage.get(type).add(liveMessage);
                            break;

                        }
                    }

                }
            }

            // An mcast_id that does not parse as a long, or that parses to 0, is skipped, and its
            // messages are dropped.
            for (Map.Entry<String, List<LiveMessage>> entry : messages.entrySet()) {
                String id = entry.getKey();
                List<LiveMessage> msgs = entry.getValue();
                long cid;
                try {
                    cid = Long.parseLong(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    continue;
                }
                if (0 != cid && null != msgs) {
                    dispatchMessages(cid, msgs);
                }
            }

            // Typed batches go to the shared messageListener in ascending type order, because
            // SparseArray keeps its keys sorted. With no messageListener set, they are discarded.
            for (int i = 0; i < typedMessage.size(); i++) {
                int key = typedMessage.keyAt(i);
                List<LiveMessage> msgs = typedMessage.get(key);
                if (null != msgs && msgs.size() > 0) {
                    if (null != messageListener) {
                        messageListener.onTypedMessages(key, msgs);
                    }
                }
            }
        }
    }

    private void dispatchMessages(long cid, List<LiveMessage> messages) {
        if (messageListener != null) {
            messageListener.onMessages(cid, messages);
        }
    }

    /**
     * 拉取消息记录
     * 
     * @param cid
     *            聊天室的CID
     * @param count
     *            拉取消息最大条数
     * @param fetchListener
     *            拉取消息监听
     */
    public void fetchMessages(long cid, int count, MessageListener fetchListener) {
        // Asks for the whole msgid range from 0 to Long.MAX_VALUE, limited to count messages,
        // through fetchMsgByMsgid. The result returns through RoomFetchMsgListener to
        // fetchListener.
        fetchMessageRange(cid, 0, Long.MAX_VALUE, count, fetchListener);
    }

    /**
     * 通过消息请求拉取消息记录
     * 
     * @param cid
     *            聊天室的CID
     * @param count
     *            拉取消息最大条数
     * @param fetchListener
     *            拉取消息监听
     */
    public void fetchMessagesBefore(long cid, int count, MessageListener fetchListener) {
        // Passes a fixed service id and session 0 with the full msgid range. The result returns
        // through ChatFetchMsgListener.
        fetchMessageRequest(5373368L, 0, cid, 0,
                Long.MAX_VALUE, count, fetchListener);
    }

    /**
     * 拉取区间内的消息记录
     * 
     * @param cid
     *            聊天室的CID
     * @param begin
     *            拉取消息的开始msgid
     * @param end
     *            拉取消息的结束msgid
     * @param count
     *            拉取消息最大条数
     * @param fetchListener
     *            拉取消息监听
     */
    public void fetchMessageRange(long cid, long begin, long end, int count,
            MessageListener fetchListener) {
        if (DEBUG) {
            Log.e("LiveIMManager", "fetchMessage mcastId=" + cid + ",begin="
                    + begin + ",end=" + end + ",count" + count);
        }
        BIMManager.fetchMsgByMsgid(AppContextHolder.getAppContext(),
                BIMManager.CATEGORY.STUDIO.getValue(), cid, begin, end, count,
                1, new RoomFetchMsgListener(this,
                        fetchListener));
    }

    public void fetchMessageRequest(long service_id, long sessionId, long gid,
            long begin, long end, int count, MessageListener fetchMessageListener) {
        BIMManager.fetchMsgRequest(AppContextHolder.getAppContext(), service_id,
                sessionId, BIMManager.CATEGORY.STUDIO.getValue(), gid, begin,
                end, count, 1,
                new ChatFetchMsgListener(this, fetchMessageListener));
    }

    /**
     * Converts fetched ChatMsgs into LiveMessages for the listener given with the fetch, not the
     * shared messageListener. Unlike parseMessages, only types 101 to 104 count as typed here;
     * 105, 106 and other non-zero types are dropped. msgId and time are copied after
     * classification, and the change still shows in the batches because the lists hold the same
     * objects.
     */
    void handleFetchResult(long castId, ArrayList<ChatMsg> chatMsgs,
            MessageListener fetchListener) {
        List<LiveMessage> messages = new ArrayList<LiveMessage>();
        SparseArray<List<LiveMessage>> typedMessage = new SparseArray<>();
        if (null != chatMsgs && chatMsgs.size() > 0) {
            if (DEBUG)
                Log.e("LiveIMManager",
                        "onFetchMsgByIdResult castid=" + castId + " size="
                                + chatMsgs.size());
            for (ChatMsg msg : chatMsgs) {
                if (null != msg) {
                    if (DEBUG)
                        Log.e("LiveIMManager",
                                "handleFetchResult msg=" + msg.getMsgContent());
                    LiveMessage liveMsg = MessageParser.fromChatMsg(msg);
                    if (null != liveMsg) {
                        int type;
                        try {
                            type = Integer.parseInt(liveMsg.type);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            type = 0;
                        }
                        switch (type) {
                        case 0:
                            messages.add(liveMsg);
                            break;
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                            if (typedMessage.get(type) == null) {
                                typedMessage.put(type,
                                        new ArrayList<LiveMessage>());
                            }
                            typedMessage.get(type).add(liveMsg);
                            break;

                        }
                        liveMsg.msgId = msg.getMsgId();
                        liveMsg.time = msg.getMsgTime();
                    }
                }
            }
            // messages is never null here, so onMessages fires for any non-zero castId. It does so
            // even with an empty list when every message was typed or dropped.
            if (0 != castId && null != messages && null != fetchListener) {
                fetchListener.onMessages(castId, messages);
            }

            for (int i = 0; i < typedMessage.size(); i++) {
                int key = typedMessage.keyAt(i);
                List<LiveMessage> msgs = typedMessage.get(key);
                if (null != msgs && msgs.size() > 0) {
                    if (null != fetchListener) {
                        fetchListener.onTypedMessages(key, msgs);
                    }
                }
            }
        } else {
            // An empty or null result still calls onMessages with an empty list, even when castId
            // is 0, so the listener gets a reply for an empty fetch too.
            if (AppContextHolder.DEBUG)
                Log.e("LiveIMManager", "onFetchMsgByIdResult castid=" + castId
                        + " size=0");
            if (null != fetchListener) {
                fetchListener.onMessages(castId, messages);
            }
        }
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * 添加刷新事件
     * 
     * @param id
     *            聊天室id
     * @param listener
     *            刷新监听
     */
    public void addRefreshListener(long id, RefreshListener listener) {
        // Lists build up per id, so adding the same listener twice registers it twice. The
        // immediate notify fires only if the matching refresh flag is already set.
        List<RefreshListener> listeners = listenersById.get(id);
        if (null == listeners) {
            listeners = new ArrayList<RefreshListener>();
        }
        listeners.add(listener);
        listenersById.put(id, listeners);

        // 新添加的刷新事件直接调用一次通知
        notifyListeners(id);
    }

    /*
     * 通知监听者会话刷新
     */
    void notifyListeners(long id) {
        // Only chatId and groupId can fire. A listener stored under any other id is never called
        // from here.
        List<RefreshListener> listeners = listenersById.get(id);
        if (null != listeners && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                RefreshListener listener = listeners.get(i);
                if (id == chatId && chatNeedsRefresh) {
                    listener.onRefresh();
                } else if (id == groupId && groupNeedsRefresh) {
                    listener.onRefresh();
                }
            }
        }
    }

    /**
     * 发送消息到聊天群
     * 
     * @param msg
     *            发送的消息实体
     */
    private void sendToChat(LiveEvent msg, SendCallback callback) {
        sendMessageTo(chatId, chatConversation, msg, callback);
    }

    /**
     * 发送消息到讨论群
     * 
     * @param msg
     *            发送的消息实体
     */
    private void sendToGroup(LiveEvent msg, SendCallback callback) {
        sendMessageTo(groupId, groupConversation, msg, callback);
    }

    public void sendMessage(long gid, LiveEvent msg, SendCallback callback) {
        // groupId is checked first, so if both ids are equal the message goes to the group. A gid
        // that matches neither is dropped without calling the callback.
        if (gid == groupId) {
            sendToGroup(msg, callback);
        } else if (gid == chatId) {
            sendToChat(msg, callback);
        }
    }

    private void sendMessageTo(long gid, BIMConversation conversation,
            LiveEvent msg, SendCallback callback) {
        // A null message returns without calling the callback. A null conversation reports false
        // and, in debug builds, also shows a toast.
        if (msg == null) {
            return;
        }
        if (null == conversation) {
            if (AppContextHolder.DEBUG) {
                ToastBuilder.makeText(
                        AppContextHolder.getAppContext(),
                        "sendMesssage error: Msg=" + msg.liveMessage
                                + ", conversation=" + conversation).show();
            }
            if (callback != null)
                callback.onSendResult(gid, false);
            return;
        }
        ChatMsg sendMsg = MessageParser.toChatMsg(msg.liveMessage,
                msg.liveRoom, msg.sessionId,
                msg.msg, msg.audioMessage);
        // When toChatMsg returns null, nothing is sent and the callback is not called.
        if (null != sendMsg) {
            conversation.sendMessage(sendMsg,
                    new SendMessageStatusListener(this),
                    new SendMessageListener(this, callback, gid));
        }
    }

    /**
     * 释放会话并清空所有监听
     */
    public void release(ReleaseCallback callback) {
        // Starts the release and then, without waiting for onReleaseFinished, empties every
        // refresh list and drops the map and messageListener.
        BIMManager.unregisterConnectListener();
        releaseConversations(callback);

        if (listenersById != null && listenersById.size() > 0) {
            for (int i = 0; i < listenersById.size(); i++) {
                List<RefreshListener> listeners = listenersById.get(listenersById.keyAt(i));
                if (listeners != null) {
                    listeners.clear();
                }
            }
            listenersById.clear();
            listenersById = null;
        }

        messageListener = null;
    }

    /*
     * 释放会话
     */
    private void releaseConversations(ReleaseCallback callback) {

        // The lock on this and then releaseLock are taken in that order, and the count is final
        // before either conversation is ended. Both conversations present gives a count of 2, only
        // one gives 1, and none gives 0, in which case the callback fires here at once.
        boolean hasReleasingConversation = false;
        BIMConversation chat;
        BIMConversation rt;
        synchronized (this) {
            this.releaseCallback = callback;
            synchronized (releaseLock) {
                pendingReleaseCount = 0;
                if (chatConversation != null)
                    pendingReleaseCount += 1;
                if (groupConversation != null)
                    pendingReleaseCount += 1;

                if (pendingReleaseCount > 0)
                    hasReleasingConversation = true;
            }

            if (hasReleasingConversation) {
                // Each field is set to null before its conversation is ended, so sends issued from
                // then on report failure instead of using a closing conversation.
                chat = chatConversation;
                chatConversation = null;
                releaseConversation(chat);
                rt = groupConversation;
                groupConversation = null;
                releaseConversation(rt);
            } else {
                // 如果没有需要释放的会话 直接回调
                if (AppContextHolder.DEBUG)
                    Log.d("LiveIMManager", "无需释放onReleaseFinish");
                if (releaseCallback != null) {
                    releaseCallback.onReleaseFinished();
                }
            }
        }
    }

}
