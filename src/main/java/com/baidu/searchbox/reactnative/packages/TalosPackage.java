/*
 * Supplies React Native with this app's native modules and view managers. The view managers are a
 * fixed list of five built-in ones plus whatever the fetcher from the `TalosAbilityFactory`
 * singleton adds. The native modules come entirely from that fetcher. Each method looks the
 * fetcher up again on every call, so it reflects the factory's fetcher at that moment.
 */
package com.baidu.searchbox.reactnative.packages;

import com.baidu.searchbox.reactnative.listview.BDListViewManager;
import com.baidu.searchbox.reactnative.views.animation.AnimatedViewManager;
import com.baidu.searchbox.reactnative.views.listitem.ListItemViewManager;
import com.baidu.searchbox.reactnative.views.pulltorefresh.RNSearchBoxPullToRefreshManager;
import com.baidu.searchbox.reactnative.views.pulltorefresh.RNSearchBoxRefreshHeaderManager;
import com.baidu.searchbox.rn.ability.OnTalosModulesFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalosPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        OnTalosModulesFetcher fetcher = TalosAbilityFactory.getInstance().getTalosModulesFetcher();
        if (fetcher != null) {
            // The fetcher's list replaces the empty default and is returned as is. With no
            // fetcher, the package contributes no native modules.
            modules = fetcher.createNativeModules(reactContext);
        }
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // No JavaScript modules are registered.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> modules = new ArrayList<>();
        // The built-in managers are added first, so fetcher-supplied managers always come after
        // them in the list.
        modules.add(new RNSearchBoxPullToRefreshManager());
        modules.add(new ListItemViewManager());
        modules.add(new AnimatedViewManager());
        modules.add(new RNSearchBoxRefreshHeaderManager());
        modules.add(new BDListViewManager());


        OnTalosModulesFetcher fetcher = TalosAbilityFactory.getInstance().getTalosModulesFetcher();
        if (fetcher != null) {
            // Fetcher managers are appended, not substituted, so the built-ins are always
            // registered.
            modules.addAll(fetcher.createViewManagers(reactContext));
        }
        return modules;
    }
}
