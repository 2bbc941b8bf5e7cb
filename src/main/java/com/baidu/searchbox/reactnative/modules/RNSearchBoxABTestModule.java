/*
 * Registers under the name RNSearchBoxABTest, by which JavaScript reaches this module; its promise
 * helpers come from the base module.
 */
package com.baidu.searchbox.reactnative.modules;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The A/B test switches that React Native pages read.
 */
public class RNSearchBoxABTestModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_ABTEST_MODULE_NAME = "RNSearchBoxABTest";

    public RNSearchBoxABTestModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_ABTEST_MODULE_NAME;
    }
}
