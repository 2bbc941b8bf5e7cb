/*
 * Wraps a React Native Promise so a module reports one outcome: positiveNotify resolves it with a
 * result, and negativeNotify rejects it with a code and a message.
 */
package com.baidu.searchbox.reactnative.modules.common;

import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;

public class RNCallback {

    public static final String TAG = "RNCallback";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;


    public Promise mPromise;

    public RNCallback(Promise promise) {
        this.mPromise = promise;
    }

    public void positiveNotify(Object result) {
        mPromise.resolve(result);
    }

    public void negativeNotify(String code, String msg) {
        mPromise.reject(code, msg);
    }
}
