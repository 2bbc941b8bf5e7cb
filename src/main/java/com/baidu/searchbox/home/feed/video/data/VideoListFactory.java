/*
 * Caches one data manager per tab key in a shared concurrent map and returns it, building it on
 * first request. Null or empty tabs fall back to default keys, and putIfAbsent makes racing
 * callers share whichever instance was stored first.
 */
package com.baidu.searchbox.home.feed.video.data;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoDataManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.ConcurrentHashMap;

public class VideoListFactory {
    // Runtime interception hook; when set, it may take over a method call
    public static Interceptable $ic;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static ConcurrentHashMap<String, VideoBaseDataManager> dataManagers = new ConcurrentHashMap<>(5);

    /**
     * A null or empty tab maps to "recommend", and a new entry is always a VideoDataManager with
     * type 0.
     */
    public static VideoBaseDataManager getOrCreate(String tab) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(19991, null, tab)) != null) {
            return (VideoBaseDataManager) invokeL.objValue;
        }

        String tabId = TextUtils.isEmpty(tab) ? "recommend" : tab;

        VideoBaseDataManager dataManager = dataManagers.get(tabId);
        if (dataManager == null) {
            dataManager = new VideoDataManager(tabId, 0);
            // If another thread stored a manager for this key after the get, that one is kept and
            // the new one here is dropped.
            VideoBaseDataManager existing = dataManagers.putIfAbsent(tabId, dataManager);
            if (existing != null) {
                dataManager = existing;
            }
        }
        return dataManager;
    }

    public static VideoBaseDataManager getOrCreateByType(String tab, int type) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(19990, null, tab, type)) != null) {

            return (VideoBaseDataManager) invokeLI.objValue;

        }

        // The lookup uses the raw tab, so type matters only on a miss. A null tab skips the get,
        // since ConcurrentHashMap rejects null keys.
        VideoBaseDataManager dataManager = tab == null ? null : dataManagers.get(tab);

        if (dataManager == null) {
            String tabId;
            // Type 0 builds a VideoDataManager, and any other type builds a
            // MiniVideoDataManager.
            if (type == 0) {
                tabId = TextUtils.isEmpty(tab) ? "recommend" : tab;
                dataManager = new VideoDataManager(tabId, type);
            } else {

                // For example, an empty tab with type 2 yields "daren", type 3 yields "56", and
                // type 1 yields VideoBaseDataManager.videoTabId.
                tabId = TextUtils.isEmpty(tab) ? (type == 3)
                        ? "56"
                        : (type == 2) ? "daren"
                        : VideoBaseDataManager.videoTabId
                        : tab;

                dataManager = new MiniVideoDataManager(tabId, type);
            }

            // The entry is stored under the defaulted key. A repeat call with a null tab misses
            // the get but still gets this entry back from putIfAbsent.
            VideoBaseDataManager existing = dataManagers.putIfAbsent(tabId, dataManager);
            if (existing != null) {
                dataManager = existing;
            }
        }
        return dataManager;
    }


}
