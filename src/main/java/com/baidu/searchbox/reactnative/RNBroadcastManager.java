/*
 * Registry that maps broadcast action strings to RNBroadcastReceiver objects, shared through a
 * holder singleton. createReceiver builds a receiver for a React application context and registers
 * it under its action, and callers later query or remove it by the same string. Each action holds
 * at most one receiver, so registering an action again replaces the earlier receiver.
 */
package com.baidu.searchbox.reactnative;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;

/**
 * RN 广播接收器管理器，按 action 保存 RNBroadcastReceiver
 */
public class RNBroadcastManager {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    // 保存 RNBroadcastReceiver 的 map
    public HashMap<String, RNBroadcastReceiver> mReceivers = new HashMap<>();

    public RNBroadcastManager() {}

    public static RNBroadcastManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addReceiver(String action, RNBroadcastReceiver receiver) {
        if (DEBUG) {
            Log.d("RNBroadcastManager", "addReceiver: action=" + action);
        }
        // HashMap.put overwrites any receiver already stored for this action and also accepts a
        // null action as a key.
        mReceivers.put(action, receiver);
    }

    public boolean hasReceiver(String action) {
        return mReceivers.containsKey(action);
    }

    public RNBroadcastReceiver removeReceiver(String action) {
        if (DEBUG) {
            Log.d("RNBroadcastManager", "removeReceiver: action=" + action);
        }
        // Returns the removed receiver, or null when the action had none.
        return mReceivers.remove(action);
    }

    public RNBroadcastReceiver createReceiver(ReactApplicationContext context, String action) {
        RNBroadcastReceiver receiver = null;
        // A null or empty action creates no receiver and leaves the map unchanged, so the caller
        // gets null.
        if (!TextUtils.isEmpty(action)) {
            receiver = new RNBroadcastReceiver(context);
            addReceiver(action, receiver);
        }
        return receiver;
    }

    private static final class SingletonHolder {
        public static final RNBroadcastManager INSTANCE = new RNBroadcastManager();

        public static RNBroadcastManager getInstance() {
            return INSTANCE;
        }
    }
}
