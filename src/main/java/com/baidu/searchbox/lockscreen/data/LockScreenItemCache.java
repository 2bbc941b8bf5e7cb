/*
 * Lazily created, process-wide singleton mapping item ids to their DislikeState, registered by
 * LockScreenCacheManager under "lock_screen".
 */
package com.baidu.searchbox.lockscreen.data;

import com.baidu.searchbox.feed.data.FeedLinkageOperation;
import com.baidu.searchbox.feed.model.DislikeState;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LockScreenItemCache {

    public volatile static LockScreenItemCache instance = null;

    //key：id，value：点击状态
    public Map<String, DislikeState> items;

    protected LockScreenItemCache() {
        // A synchronized map keeps single put, get and remove calls from different threads
        // consistent; iterating over it still needs external locking.
        items = Collections.synchronizedMap(new HashMap<String, DislikeState>());
    }

    //单例初始化
    public static LockScreenItemCache getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (FeedLinkageOperation.class) {
                if (instance == null) {
                    instance = new LockScreenItemCache();
                }
            }
        }
        return instance;
    }

    /**
     * A second put for the same id replaces its stored state.
     */
    public void putItem(String id, DislikeState dislikeState) {
        items.put(id, dislikeState);
    }

    public DislikeState removeItem(String id) {
        return items.remove(id);
    }

    public DislikeState getItem(String id) {
        return items.get(id);
    }


}
