/*
 * Registers a deprecated native module named "RNSearchBoxModule" that declares no React methods,
 * only its name and an initialize override that just calls super.
 */
package com.baidu.searchbox.reactnative.modules;

import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Extends ReactContextBaseJavaModule directly, unlike the other modules in this package.
 */
@Deprecated
public class RNSearchBoxModule extends ReactContextBaseJavaModule {


    public static final String RN_SEARCH_BOX_MODULE_NAME = "RNSearchBoxModule";

    public static final String RN_SEARCH_BOX_SP = "rn_search_box_sp";

    public SharedPreferences mPreferences;

    public RNSearchBoxModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_MODULE_NAME;
    }

}
