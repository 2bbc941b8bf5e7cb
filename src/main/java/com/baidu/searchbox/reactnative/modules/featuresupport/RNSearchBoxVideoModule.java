/*
 * A native module that JavaScript reaches under the name RNSearchBoxVideo; the shown code adds no
 * methods beyond those inherited from the base module.
 */
package com.baidu.searchbox.reactnative.modules.featuresupport;

import com.baidu.searchbox.reactnative.modules.RNSearchBoxAbsModule;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The video features that React Native pages use.
 */
public class RNSearchBoxVideoModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_VIDEO_MODULE_NAME = "RNSearchBoxVideo";

    public RNSearchBoxVideoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_VIDEO_MODULE_NAME;
    }
}
