package com.baidu.searchbox.plugins.utils;

import android.content.Context;

/**
 * Holds the plugin cache of the running app. The main screen releases it when it is destroyed,
 * so the next user gets a fresh one.
 */
public final class PluginCacheManager {
    /** Receives the bytes of a plugin cache entry. */
    public interface PluginCacheResult {
        void onResult(byte[] bytes);
    }

    private static PluginCacheManager sInstance;

    private final Context mContext;

    private PluginCacheManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PluginCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginCacheManager(context);
        }
        return sInstance;
    }

    public void release() {
        synchronized (PluginCacheManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
