package com.baidu.searchbox.datachannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The receivers that pages registered on the data channel (in-process broadcasts), by page key
 * and action. A page registers one receiver per action; unregister removes all of a page's.
 */
public final class DataChannelManager {

    private static final Map<String, Map<String, BroadcastReceiver>> RECEIVERS = new HashMap<>();

    private DataChannelManager() {
    }

    /** Registers receiver for action under key; false when key already listens to action. */
    public static synchronized boolean register(String key, String action, BroadcastReceiver receiver) {
        Map<String, BroadcastReceiver> actions = RECEIVERS.get(key);
        if (actions == null) {
            actions = new HashMap<>();
            RECEIVERS.put(key, actions);
        }
        if (actions.containsKey(action)) {
            return false;
        }
        actions.put(action, receiver);
        LocalBroadcastManager.getInstance(context()).registerReceiver(receiver, new IntentFilter(action));
        if (DataChannelConfig.DEBUG) {
            Log.d("dataChannelTag", "register ## key:" + key + " action:" + action);
        }
        return true;
    }

    /** Removes key's receiver for action; false when there was none. */
    public static synchronized boolean unregister(String key, String action) {
        Map<String, BroadcastReceiver> actions = RECEIVERS.get(key);
        BroadcastReceiver receiver = actions != null ? actions.remove(action) : null;
        if (receiver == null) {
            return false;
        }
        LocalBroadcastManager.getInstance(context()).unregisterReceiver(receiver);
        if (actions.isEmpty()) {
            RECEIVERS.remove(key);
        }
        return true;
    }

    /** Removes every receiver the page of key registered. */
    public static synchronized void unregister(String key) {
        Map<String, BroadcastReceiver> actions = RECEIVERS.remove(key);
        if (actions == null) {
            return;
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context());
        for (Iterator<BroadcastReceiver> it = actions.values().iterator(); it.hasNext(); ) {
            manager.unregisterReceiver(it.next());
        }
    }

    private static Context context() {
        return AppContextHolder.getAppContext();
    }
}
