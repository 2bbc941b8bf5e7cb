/*
 * Keeps a process-wide registry of item caches keyed by source name. The first getInstance call
 * creates the singleton and registers the LockScreenItemCache singleton under "lock_screen", so
 * getEntry finds that entry only after getInstance has run once.
 */
package com.baidu.searchbox.lockscreen.data;

import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LockScreenCacheManager {
    public static final boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    public static Map<String, LockScreenItemCache> cache = new ConcurrentHashMap<>();
    public volatile static LockScreenCacheManager instance = null;

    //单例初始化
    public static LockScreenCacheManager getInstance() {
        if (instance == null) {
            synchronized (LockScreenCacheManager.class) {
                if (instance == null) {
                    instance = new LockScreenCacheManager();
                    cache.put("lock_screen", LockScreenItemCache.getInstance());
                }
            }
        }
        return instance;
    }

    public LockScreenItemCache getEntry(String source) {
        // Returns null for an unregistered source; a null source throws NullPointerException
        // because ConcurrentHashMap rejects null keys.
        return cache.get(source);
    }
}
