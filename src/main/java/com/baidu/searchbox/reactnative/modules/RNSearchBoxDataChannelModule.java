/*
 * Lets JavaScript send messages as broadcasts and subscribe to local broadcast actions.
 * postNotification passes a message string to RNMsgDispatcher. addListener and removeListener take
 * JSON such as {"action":"refresh"}. They prefix the action with the current bundle id to form a
 * key and track receivers under that key in the RNBroadcastManager singleton. The matching
 * receiver is then registered with or removed from LocalBroadcastManager. The key only names the
 * receiver; the IntentFilter matches the raw action.
 */
package com.baidu.searchbox.reactnative.modules;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.RNBroadcastManager;
import com.baidu.searchbox.reactnative.RNBroadcastReceiver;
import com.baidu.searchbox.reactnative.RNMsgDispatcher;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactBundleInfo;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class RNSearchBoxDataChannelModule extends RNSearchBoxAbsModule {

    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public static final String TAG = "RNSearchBoxDataChannel";
    public static final String RN_SEARCH_BOX_MSG_MODULE_NAME = "RNSearchBoxDataChannel";

    /**
     * Held for broadcasting and receiver registration; every method checks it for null before
     * using it.
     */
    public ReactApplicationContext mContext;

    public RNSearchBoxDataChannelModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_MSG_MODULE_NAME;
    }

    @ReactMethod
    public void postNotification(String msg, Promise promise) {
        // Null or empty messages are rejected with "101" and nothing is broadcast.
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            RNMsgDispatcher.sendBroadcastMsg(mContext, msg);
            positiveNotifyByPromise(promise, true);
        } else {
            negativeNotifyByPromise(promise, "101",
                    "invalid params");
        }
    }

    /**
     * 添加监听Intent
     *
     * @param action  String
     * @param promise
     */
    @ReactMethod
    public void addListener(String action, Promise promise) {
        String msgJSON = action;
        String actionValue;
        try {
            // The argument is JSON text, not a bare action name. A missing "action" key gives "",
            // which the emptiness check below rejects.
            actionValue = new JSONObject(msgJSON).optString("action");
        } catch (JSONException e) {
            negativeNotifyByPromise(promise, "101",
                    "invalid params");
            return;
        }

        if (TextUtils.isEmpty(actionValue)) {
            negativeNotifyByPromise(promise, "101",
                    "action is empty");
            return;
        }

        // For bundle id "demo" and action "refresh" the key is "demo.refresh", so the same action
        // from two bundles gets two separate receivers.
        String actionKey = generateActionKey(actionValue);
        RNBroadcastManager manager = RNBroadcastManager.getInstance();
        // Only one receiver is allowed per key; a second subscription to the same key is rejected
        // rather than replacing the first.
        if (manager.hasReceiver(actionKey)) {
            negativeNotifyByPromise(promise, "101",
                    "action has existed");
            return;
        }

        IntentFilter filter = new IntentFilter();
        // The filter uses the unprefixed action, so the receiver hears any local broadcast with
        // that action, not only broadcasts from this bundle.
        filter.addAction(actionValue);
        if (mContext != null) {
            // The manager keeps this receiver under actionKey, and removeListener uses that entry
            // to find the same object to unregister.
            RNBroadcastReceiver receiver = manager.createReceiver(mContext, actionKey);
            if (receiver != null) {
                if (DEBUG) {
                    Log.d(TAG, "addListener: actionKey=" + actionKey);
                }
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
                broadcastManager.registerReceiver(receiver, filter);
                positiveNotifyByPromise(promise, true);
            }
        }

    }

    /**
     * 删除监听action
     *
     * @param action  String
     * @param promise
     */
    @ReactMethod
    public void removeListener(String action, Promise promise) {
        String msgJSON = action;
        String actionValue;
        try {
            actionValue = new JSONObject(msgJSON).optString("action");
        } catch (JSONException e) {
            negativeNotifyByPromise(promise, "101",
                    "invalid params");
            return;
        }
        if (TextUtils.isEmpty(actionValue)) {
            negativeNotifyByPromise(promise, "101",
                    "action is empty");
            return;
        }
        String actionKey = generateActionKey(actionValue);
        if (mContext != null) {
            RNBroadcastManager manager = RNBroadcastManager.getInstance();
            // The receiver returned here is the one unregistered below; a null result means no
            // listener was added under this key, and the call is rejected.
            RNBroadcastReceiver receiver = manager.removeReceiver(actionKey);
            if (receiver != null) {
                if (DEBUG) {
                    Log.d(TAG, "removeListener: actionKey=" + actionKey);
                }
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
                broadcastManager.unregisterReceiver(receiver);
                positiveNotifyByPromise(promise, true);
            } else {
                negativeNotifyByPromise(promise, "101",
                        "action not existed");
            }
        }

    }

    /**
     * Returns the action unchanged when no bundle id is available, so keys from bundles without an
     * id are not namespaced.
     */
    private String generateActionKey(String action) {
        String actionKey = action;
        ReactBundleInfo bundleInfo = getCurBundleInfo();
        if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.bundleId)) {
            actionKey = bundleInfo.bundleId + "." + actionKey;
        }

        return actionKey;
    }

    private ReactBundleInfo getCurBundleInfo() {
        // A missing context or catalyst instance yields null, which leaves the action key
        // unprefixed.
        if (mContext == null || mContext.getCatalystInstance() == null) {
            return null;
        }
        return mContext.getCatalystInstance().getReactBundleInfo();
    }
}
