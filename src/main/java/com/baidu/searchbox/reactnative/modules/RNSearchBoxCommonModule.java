/*
 * Single bridge entry point that routes JSON calls from JavaScript to pluggable IRNModule handlers
 * chosen by module name. execute parses the text into an RNModuleMsg and looks for a cached
 * handler. If none is cached, it asks RNModuleManager for the class registered under that name,
 * then creates the handler, gives it the React context and caches it. Each module name therefore
 * gets one handler instance for the life of this module. The handler receives the message and an
 * RNCallback wrapping the promise.
 */
package com.baidu.searchbox.reactnative.modules;

import android.util.Log;

import com.baidu.searchbox.reactnative.modules.common.IRNModule;
import com.baidu.searchbox.reactnative.modules.common.RNCallback;
import com.baidu.searchbox.reactnative.modules.common.RNModuleManager;
import com.baidu.searchbox.reactnative.modules.common.RNModuleMsg;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类为不同的RN提供一个统一的native调用接口，RN发起的所有调用均传递到这里，并根据不同的
 * module和action进行分发
 */
public class RNSearchBoxCommonModule extends RNSearchBoxAbsModule {

    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public static final String TAG = "RNCommon";
    public static final String RN_SEARCH_BOX_COMMON_MODULE_NAME = "RNSearchBoxCommon";

    public ReactApplicationContext mContext;

    /**
     * Handler cache keyed by module name; it is filled lazily in execute and entries are never
     * removed.
     */
    public Map<String, IRNModule> mModuleMap;

    public RNSearchBoxCommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mModuleMap = new HashMap<>();
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_COMMON_MODULE_NAME;
    }

    /**
     * 该方法为RN项目提供一个统一的调用接口
     * RNModuleMsg结构包括如下几部分:
     * 1. module 表示调用哪个module，如login表示调用登陆能力
     * 2. action 指明调用这个module提供的哪个能力，如getLoginStatus()表示获取登陆状态
     * 3. params 包括具体参数，如有的话
     *
     * @param json
     * @param promise
     */
    @ReactMethod
    public void execute(String json, Promise promise) {

        // A null result means the text could not be turned into a message; the else branch rejects
        // it with REJECT_INVALID_PARAM.
        RNModuleMsg msg = RNModuleMsg.fromString(json);

        if (msg != null) {
            IRNModule rnModule = mModuleMap.get(msg.module);
            if (rnModule == null) {
                Class clazz = RNModuleManager.getInstance().getModule(msg.module);
                if (clazz != null) {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor; the
                        // handler gets its context afterwards through initContext.
                        rnModule = (IRNModule) clazz.newInstance();
                        rnModule.initContext(mContext);
                        mModuleMap.put(msg.module, rnModule);
                    } catch (Exception e) {
                        if (DEBUG) {
                            Log.d(TAG, e.getMessage());
                        }
                        return;
                    }
                }
            }

            // no module registered under this name
            if (rnModule == null) {
                // Reached when neither the cache nor the registry knows the name, e.g. module
                // "foo" is rejected with "no module: foo".
                negativeNotifyByPromise(promise, IRNModule.REJECT_NA_MODULE_ERROR, "no module: " + msg.module);
                return;
            }

            // The handler settles the promise itself, through the RNCallback wrapper.
            rnModule.execute(msg, new RNCallback(promise));
            if (DEBUG) {
                Log.d(TAG, "Msg: " + (msg == null ? "" : msg.toString()));
            }

        } else {
            negativeNotifyByPromise(promise, IRNModule.REJECT_INVALID_PARAM, "invalid msg");
        }
    }
}
