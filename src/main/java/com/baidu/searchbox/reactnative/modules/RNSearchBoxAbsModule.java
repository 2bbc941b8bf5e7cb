/*
 * Base class of the search box native modules: subclasses answer JavaScript through a Promise
 * using the two helpers here, and both helpers ignore a null promise.
 */
package com.baidu.searchbox.reactnative.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import org.json.JSONObject;

/**
 * 搜索框 RN 模块的基类：把结果通过 Promise 交回 JS。
 */
public abstract class RNSearchBoxAbsModule extends ReactContextBaseJavaModule {

    public RNSearchBoxAbsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /** 成功：把结果交给 JS。 */
    protected void positiveNotifyByPromise(Promise promise, Object result) {
        // With a null promise, nothing is sent and nothing is thrown.
        if (promise == null) {
            return;
        }
        // JSONObject 不能直接跨到 JS，以字符串交出。
        promise.resolve(result instanceof JSONObject ? result.toString() : result);
    }

    /** 失败：以错误码和说明拒绝。 */
    protected void negativeNotifyByPromise(Promise promise, String errorCode, String errorMsg) {
        if (promise != null) {
            promise.reject(errorCode, errorMsg);
        }
    }
}
