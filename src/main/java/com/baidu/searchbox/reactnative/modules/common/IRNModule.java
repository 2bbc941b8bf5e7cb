/*
 * Defines what a native module reached by a JavaScript message must do: it receives the React
 * context once, then handles actions, and rejects with the string codes declared here.
 */
package com.baidu.searchbox.reactnative.modules.common;

import com.facebook.react.bridge.ReactApplicationContext;

public interface IRNModule {
    public static final String REJECT_INVALID_PARAM = "101";
    public static final String REJECT_EXECUTE_ERROR = "201";
    public static final String REJECT_PERMISSION_ERROR = "401";
    public static final String REJECT_NA_MODULE_ERROR = "301";
    public static final String REJECT_OTHER_ERROR = "501";

    void initContext(ReactApplicationContext context);

    void execute(RNModuleMsg msg, RNCallback callback);
}
