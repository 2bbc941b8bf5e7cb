/*
 * Sends queued event posts one at a time on a background loop. The loop sends the head of
 * mDCSEvents through the event manager from DcsManager, and normally sends the next entry only
 * after the result for the current one arrives. mDcsEventsListener receives dcs.partial results
 * and passes partial ones to the matching entry's listener. It hands final or failed results to
 * postEventCallBack, which removes entries and sets sendEventStatus so the loop can continue.
 * Queue access is synchronized on mDCSEvents, the status is static state shared by the loop, the
 * callbacks and reset, and reset stops the loop so getInstance can start a new one.
 */
package com.baidu.speech.asr;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于发送eventpost消息，采用线程实现异步发送。
 *
 */
public class DcsPostEventThread implements Runnable {
    
    /**
     * 定义存放数据的地方 每次发送消息的结果都需要回调到这里的监听
     */
    public static ArrayList<DCSEvents> mDCSEvents = new ArrayList();
    
    /**
     * 本线程的实例
     */
    public static DcsPostEventThread mThread;
    
    /**
     * 是否退出线程标记
     */
    public static boolean isExit = false;
    
    public static final String TAG = "DcsPostEventThread";

    /**
     * sendEventStatus moves from START or POSTFINISH to POSTING when the loop sends the head
     * entry, then to POSTFINISH when postEventCallBack handles a result.
     */
    public static int EVENT_STATUS_START = 0;
    public static int EVENT_STATUS_POSTING = 1;
    public static int EVENT_STATUS_POSTFINISH = 2;
    
    /**
     * Time of the last send, read by the loop's stall check; it starts at 0, so before any send
     * the elapsed time equals the full clock value.
     */
    public long lastSendMsgTime = 0;

    /**
     * Set by reset() so that only this instance's loop exits.
     */
    private volatile boolean stopped = false;
    
    /**
     * 标记上发事件最新状态
     */
    public static int sendEventStatus = EVENT_STATUS_START;
    
    public static class DCSEvents {
        /**
         * 标记原始message的messageId
         */
        public String messageId;
        /**
         * 原始发送消息的参数
         */
        public HashMap paramsMap;
        /**
         * 原始发送消息的message
         */
        public byte[] data;
        /**
         * 回调的监听
         */
        public EventListener listener;

        /** 
         * 设置事件参数，data 会被复制一份
         */
        public void setParam(String messageId, HashMap paramsMap, byte[] data,
                EventListener listener) {
            // paramsMap and listener are stored by reference; only data is copied.
            this.messageId = messageId;
            this.paramsMap = paramsMap;
            this.listener = listener;
            if (data != null) {
                this.data = new byte[data.length];
                System.arraycopy(data, 0, this.data, 0, data.length);
            } else {
                this.data = null;
            }
        };
    }    

    /**
     * Creates and starts the loop on first use or after reset has cleared mThread; later calls
     * return the same instance.
     */
    public static DcsPostEventThread getInstance() {
        if (mThread == null) {
            mThread = new DcsPostEventThread();
        }
        return mThread;
    }

    /**
     * 创建实例并启动发送线程
     */
    private DcsPostEventThread() {
        // Clearing the static isExit lets the new loop run after a reset; the old loop still exits
        // because reset also set its own stopped flag.
        isExit = false;
        Thread thread = new Thread(this);
        thread.start();// 启动线程
    }

    public static EventListener mDcsEventsListener = new EventListener() {

        @Override
        public void onEvent(String name, String params, byte[] data,
                int offset, int length) {
            // Events other than dcs.partial are ignored. params must be JSON, otherwise the parse
            // error is printed and nothing is delivered.
            if (name.equals("dcs.partial")) {
                try {
                    JSONObject jsonObj = new JSONObject(params);
                    // A missing errorCode counts as -1 and therefore takes the error path.
                    int errorCode = jsonObj.optInt("errorCode", -1);
                    String messageId = jsonObj.optString("dcsMessageid", "");
                    if (errorCode == 0) {
                        // A final result removes the entry through postEventCallBack. A non-final
                        // one is only forwarded, so the entry stays queued and the loop keeps
                        // waiting.
                        if (jsonObj.optBoolean("isEnd", false)) {
                            postEventCallBack(messageId, name, params, data, offset, length);
                        } else {
                            synchronized (mDCSEvents) {
                                if(!TextUtils.isEmpty(messageId)) {
                                    for (int i = 0; i < mDCSEvents.size(); i++) {
                                        DCSEvents events = mDCSEvents.get(i);
                                        EventListener lists = events.listener;
                                        LogUtil.d(TAG, new String[]{"lists.size()=" + mDCSEvents.size()});
                                        if (messageId.equals(events.messageId)) {
                                            lists.onEvent(name, params, data, offset, length);// 通知外面结果，只通知一次
                                            LogUtil.d(TAG, new String[]{"mDcsEventsListener,lists.size()2=" + mDCSEvents.size()});
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Failures go through the same removal path, except that errorDomain 100
                        // notifies every queued listener and empties the queue.
                        postEventCallBack(messageId, name, params, data, offset, length, true, jsonObj.optInt("errorDomain"), jsonObj.optInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    static void postEventCallBack(String messageId, String name, String params, byte[] data, int offset, int length) {
        postEventCallBack(messageId, name, params, data, offset, length, false, 0, 0);
    }

    static void postEventCallBack(String messageId, String name, String params, byte[] data, int offset, int length, boolean error, int errorDomain, int errorCode) {
        synchronized (mDCSEvents) {
            // Domain 100 ends the whole queue: each listener gets the params with null data, then
            // the status becomes POSTFINISH so the loop can send new entries.
            if (error && errorDomain == 100) {
                for (int i = 0; i < mDCSEvents.size(); i++) {
                    DCSEvents events = mDCSEvents.get(i);
                    EventListener lists = events.listener;
                    lists.onEvent(name, params, null, 0, 0);// 通知外面结果，只通知一次
                }
                sendEventStatus = EVENT_STATUS_POSTFINISH;
                mDCSEvents.clear();
                return;
            }
            // Entries are taken from the head in order until one with a matching id is found. Each
            // earlier entry is removed, and its listener gets a -1000 client-error params naming
            // its own id. Example: with queue [A, B, C] and a result for B, A gets the synthetic
            // error, B gets the real result, and [C] remains. If no id matches, the queue ends up
            // empty.
            if (!TextUtils.isEmpty(messageId)) {
                // One holder object is refilled for each entry just before that entry is removed.
                DCSEvents events = new DCSEvents();
                String localParams = params;
                for (int i = 0; i < mDCSEvents.size(); i++) {
                    events.setParam(mDCSEvents.get(i).messageId,
                            mDCSEvents.get(i).paramsMap,
                            mDCSEvents.get(i).data,
                            mDCSEvents.get(i).listener);
                    EventListener lists = events.listener;
                    mDCSEvents.remove(i);
                    i--;// 当前元素已移除，下一轮仍取同一下标
                    if (messageId.equals(events.messageId)) {
                        lists.onEvent(name, params, data, offset, length);// 通知外面结果，只通知一次
                        Log.i(TAG, "postEventCallBack, lists.size()2=" + mDCSEvents.size());
                        break;
                    } else {
                        localParams = "{\"errorCode\":-1000,\"errorDesc\":\"Client error: -1000\""
                                + ",\"dcsMessageid\":\""+ events.messageId + "\",\"errorDomain\":-100}";
                        lists.onEvent(name, localParams, data, offset, length);// 通知外面结果，只通知一次
                        LogUtil.w(TAG, new String[]{"客户端异常造成请求堆积"});
                    }
                }
            }
            // The status is set to POSTFINISH even when messageId is empty and nothing was
            // removed, so the loop then resends the head entry.
            sendEventStatus = EVENT_STATUS_POSTFINISH;
        }
    }

    /**
     * Stops the current loop through both the static and the instance flags, drops queued events
     * without notifying their listeners, and clears mThread.
     */
    public static void reset() {
        isExit = true;
        if (mThread != null) {
            mThread.stopped = true;
        }
        synchronized (mDCSEvents) {
            mDCSEvents.clear();
        }
        sendEventStatus = EVENT_STATUS_START;
        mThread = null;
    }

    @Override
    public void run() {
        // Polls every 100 ms under the queue lock. It sends only the head entry and leaves it
        // queued until postEventCallBack removes it.
        while(!isExit && !stopped) {
            synchronized (mDCSEvents) {
                
                Log.d(TAG, "DcsPostEventThread run， mDCSEvents.size()=" + mDCSEvents.size() + ", sendEventStatus=" + sendEventStatus);
                // A new send starts only when a manager exists, something is queued, and no post
                // is in progress.
                if (DcsManager.getEventManager() != null && mDCSEvents.size() > 0 && sendEventStatus != EVENT_STATUS_POSTING) {
                    if (DcsManager.getEventManager() != null) {
                        DCSEvents events = mDCSEvents.get(0);
                        DcsManager.getEventManager().send("eventpost.start", new JSONObject(events.paramsMap).toString(), events.data, 0, 0);
                        sendEventStatus = EVENT_STATUS_POSTING;
                        lastSendMsgTime = System.currentTimeMillis();
                    }
                }
                // Stall recovery: with 20 or more queued entries and over 60 seconds since the
                // last send, the status resets to START so the head is sent again. Example: 61000
                // ms elapsed with 20 queued resets the status; 61000 ms with 19 queued keeps
                // waiting.
                if (System.currentTimeMillis() - lastSendMsgTime > 60 * 1000 && mDCSEvents.size() >= 20) {
                    sendEventStatus = EVENT_STATUS_START;
                    Log.d(TAG, "DcsPostEventThread run2， mDCSEvents.size()=" + mDCSEvents.size() + ", sendEventStatus=" + sendEventStatus);
                }
            }
            try {
                Thread.sleep(100);// 睡眠100ms，不然一直占用cpu
            } catch (InterruptedException e) {
                e.printStackTrace();
            }}
    }

}
