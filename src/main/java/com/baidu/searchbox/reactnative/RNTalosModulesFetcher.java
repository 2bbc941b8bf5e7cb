/*
 * Supplies the React Native bridge with the app's native modules and view managers through the
 * OnTalosModulesFetcher interface. Each call builds fresh lists of new instances, so nothing is
 * shared between calls or contexts. The module list holds sixteen modules, each built with the
 * given ReactApplicationContext, and the view manager list holds only the video view manager.
 */
package com.baidu.searchbox.reactnative;

import com.baidu.searchbox.datachannel.DataChannelRNJavaModule;
import com.baidu.searchbox.reactnative.listview.ScrollEventModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxABTestModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxAccountModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxCommandModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxCommonModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxDataChannelModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxGifModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxLocationModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxNovelModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxUBCModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxUtilsModule;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxWebInvokerModule;
import com.baidu.searchbox.reactnative.modules.featuresupport.RNSearchBoxFeedModule;
import com.baidu.searchbox.reactnative.modules.featuresupport.RNSearchBoxVideoModule;
import com.baidu.searchbox.reactnative.views.video.RNVideoViewManager;
import com.baidu.searchbox.rn.ability.OnTalosModulesFetcher;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class RNTalosModulesFetcher implements OnTalosModulesFetcher {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Modules are added in a fixed order, and the returned list keeps that order; a new native
        // module for the bridge is registered by constructing it here with reactContext.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNSearchBoxModule(reactContext));
        modules.add(new RNSearchBoxAccountModule(reactContext));
        modules.add(new RNSearchBoxLocationModule(reactContext));
        modules.add(new RNSearchBoxUtilsModule(reactContext));
        modules.add(new RNSearchBoxUBCModule(reactContext));
        modules.add(new RNSearchBoxCommandModule(reactContext));
        modules.add(new RNSearchBoxWebInvokerModule(reactContext));
        modules.add(new RNSearchBoxABTestModule(reactContext));
        modules.add(new RNSearchBoxNovelModule(reactContext));
        modules.add(new RNSearchBoxFeedModule(reactContext));
        modules.add(new RNSearchBoxGifModule(reactContext));
        modules.add(new RNSearchBoxVideoModule(reactContext));
        modules.add(new RNSearchBoxDataChannelModule(reactContext));
        modules.add(new RNSearchBoxCommonModule(reactContext));
        // DataChannelRNJavaModule and ScrollEventModule come from other packages but are
        // registered alongside the RNSearchBox modules.
        modules.add(new DataChannelRNJavaModule(reactContext));
        modules.add(new ScrollEventModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // RNVideoViewManager is constructed without the context, unlike the modules.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new RNVideoViewManager());
        return viewManagers;
    }
}
