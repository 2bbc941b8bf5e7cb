/*
 * Lets React Native open the novel reader by handing a parameter string to NovelNavigator and
 * reporting the outcome through the promise.
 */
package com.baidu.searchbox.reactnative.modules;

import com.baidu.searchbox.discovery.novel.NovelNavigator;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * 阅读器插件
 */
public class RNSearchBoxNovelModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_NOVEL_MODULE_NAME = "RNSearchBoxNovel";

    public RNSearchBoxNovelModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_NOVEL_MODULE_NAME;
    }

    @ReactMethod
    public void openReader(String params, Promise promise) {
        // The params string is forwarded unparsed; a true return resolves with true, and a false
        // return maps to error code "-1".
        if (new NovelNavigator(RNRuntime.getAppContext()).openReader(params)) {
            positiveNotifyByPromise(promise, true);
        } else {
            negativeNotifyByPromise(promise, "-1", "open reader fail");
        }
    }

}
