/*
 * Registers a React Native native module named "DataChannel" that holds only its name and the
 * context passed to the base class.
 */
package com.baidu.searchbox.datachannel;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The data channel as a React Native module.
 */
public class DataChannelRNJavaModule extends ReactContextBaseJavaModule {

    public DataChannelRNJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name.
        return "DataChannel";
    }
}
