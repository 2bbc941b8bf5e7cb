/*
 * Process-wide cache of preloaded Android Bundles keyed by bundle name, reached through a lazily
 * created holder singleton, with a loaded flag that removal clears.
 */
package com.baidu.searchbox.reactnative;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.RNRuntime;

import java.util.HashMap;
import java.util.Map;

public class PreloadManager {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    /**
     * removeBundle resets this to false on every call, even when the id has no entry in the map.
     */
    public boolean loaded = false;

    public Map<String, Bundle> preloadBundles = new HashMap<String, Bundle>();

    public PreloadManager() {
        // no-op
    }

    public static PreloadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Bundle getBundle(String bundleName) {
        // Null or empty names return null without touching the map, and an unknown name also
        // yields null.
        return TextUtils.isEmpty(bundleName) ? null : preloadBundles.get(bundleName);
    }

    public boolean checkIntent(Intent intent) {
        return false;
    }

    public void removeBundle(String bundleId) {
        loaded = false;
        preloadBundles.remove(bundleId);
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * created lazily and exactly once.
     */
    private static final class SingletonHolder {
        public static final PreloadManager INSTANCE = new PreloadManager();

        public static PreloadManager getInstance() {
            return INSTANCE;
        }
    }
}
