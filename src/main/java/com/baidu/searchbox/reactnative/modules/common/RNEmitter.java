/*
 * Sends named events to JavaScript through RCTDeviceEventEmitter. The target is either the React
 * context that BundleManager holds for a bundle id, or a context passed in directly. An empty
 * bundle id or key, or a missing context, drops the event, and a log line is written only when
 * DEBUG is set.
 */
package com.baidu.searchbox.reactnative.modules.common;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNEmitter {

    public static final String TAG = "RNEmitter";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    /**
     * The context is looked up by bundle id at call time, so an event for a bundle with no loaded
     * context is dropped rather than queued.
     */
    public static void emit(String bundleId, String key, Object data) {
        if (TextUtils.isEmpty(bundleId) || TextUtils.isEmpty(key)) {
            if (DEBUG) {
                Log.d(TAG, "emit fail: bundleId || key is empty");
            }
            return;
        }
        ReactContext reactContext = BundleManager.getInstance().getReactContext(bundleId);
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(key,
                    data);
        } else {
            if (DEBUG) {
                Log.d(TAG, "emit fail: reactContext is null");
            }
        }
    }

    /**
     * 高级接口，可以跳过上一个方法中通过 BundleManager 通过 BundleId 获取 ReactContext 的步骤
     */
    public static void emit(ReactApplicationContext context, String key, Object data) {
        if (context == null || TextUtils.isEmpty(key)) {
            if (DEBUG) {
                Log.d(TAG, "emit fail: context || key is empty");
            }
            return;
        }
        // The key is the event name that JavaScript listeners subscribe to, and data is passed to
        // them as the payload.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(key, data);
    }

}
