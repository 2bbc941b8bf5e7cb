/*
 * Builds the native modules and view managers to register with a given ReactApplicationContext.
 */
package com.baidu.searchbox.rn.ability;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface OnTalosModulesFetcher {

    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);

}
