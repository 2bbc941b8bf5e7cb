/*
 * Keeps one FeedDataManager per tab id in a shared concurrent map, creating it on first request
 * and dropping it on removal. getManager maps an empty id to "1" and builds a missing manager
 * inside a class lock, reading the map again there so two racing callers end up with the same
 * instance. removeManager refuses to remove the "1" entry, and with deleteAll it resets the
 * manager's feed state before discarding it. A non-null result from the static $ic hook
 * short-circuits either method.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.ConcurrentHashMap;

public class TabDataManagerFactory {
    public static Interceptable $ic;

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static ConcurrentHashMap<String, FeedDataManager> tabManagers = new ConcurrentHashMap<>(5);

    public static FeedDataManager getManager(String nid) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(10158, null, nid)) != null) {
            return (FeedDataManager) invokeL.objValue;
        }
        // An empty id falls back to the main feed tab "1"
        if (TextUtils.isEmpty(nid)) {
            nid = "1";
        }
        FeedDataManager feedDataManager = tabManagers.get(nid);
        if (feedDataManager == null) {
            synchronized (TabDataManagerFactory.class) {
                // This second lookup under the lock is needed because another thread may have
                // created the manager since the first read.
                feedDataManager = tabManagers.get(nid);
                if (feedDataManager == null) {
                    feedDataManager = new FeedDataManager(nid);
                    tabManagers.putIfAbsent(nid, feedDataManager);
                }
            }
        }
        return feedDataManager;
    }


    public static void removeManager(String nid, boolean deleteAll) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(10157, null, nid, deleteAll);
            if (invokeLZ != null) {
                return;
            }
        }
        // An empty id is rejected here too, whereas getManager would map it to "1"; debug builds
        // log the refusal.
        if (TextUtils.isEmpty(nid) || TextUtils.equals(nid, "1")) {
            if (DEBUG) {
                Log.d("TabDataManagerFactory", "wrong!!! main feed tab can not be deleted");
                return;
            }
            return;
        }
        // Removing an id that has no manager does nothing.
        if (tabManagers.containsKey(nid)) {
            if (deleteAll) {
                tabManagers.get(nid).resetFeedState();
            }
            tabManagers.remove(nid);
        }
    }
}
