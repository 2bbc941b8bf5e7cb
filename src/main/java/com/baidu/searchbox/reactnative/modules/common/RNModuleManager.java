/*
 * Maps the module name in a message to an IRNModule class. The static block registers "common",
 * "feed" and "ting", and register adds or replaces entries at run time. The map is static, so
 * every caller shares it whichever instance they use. getModule returns the class rather than an
 * instance, and null for an unknown name.
 */
package com.baidu.searchbox.reactnative.modules.common;

import android.util.Log;

import com.baidu.searchbox.reactnative.modules.featuresupport.RNFeedModule;
import com.baidu.searchbox.reactnative.modules.featuresupport.RNMusicPlayerModule;
import com.facebook.react.RNRuntime;

import java.util.HashMap;
import java.util.Map;

public class RNModuleManager {

    public static final String TAG = "RNModuleManager";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public static final String MODULE_NAME_COMMON = "common";
    public static final String MODULE_NAME_FEED = "feed";
    public static final String MODULE_NAME_CT = "ting";


    public static final Map<String, Class<? extends IRNModule>> moduleMap = new HashMap<>();

    static {
        moduleMap.put(MODULE_NAME_COMMON, RNCommonModule.class);
        moduleMap.put(MODULE_NAME_FEED, RNFeedModule.class);
        moduleMap.put(MODULE_NAME_CT,RNMusicPlayerModule.class);
    }

    /**
     * Holder delays creating the singleton until getInstance first runs, and class initialisation
     * makes sure only one is created.
     */
    private static final class Holder {
        public static final RNModuleManager INSTANCE = new RNModuleManager();
    }

    public static RNModuleManager getInstance() {
        return Holder.INSTANCE;
    }

    public void register(String name, Class<? extends IRNModule> clazz) {
        moduleMap.put(name, clazz);
        if (DEBUG) {
            Log.d(TAG, "registerModule: name=" + name + ", class=" + clazz);
        }
    }

    public Class<? extends IRNModule> getModule(String name) {
        return moduleMap.get(name);
    }
}
