/*
 * Static registry keyed by string id, with one map of players, one map of JsonCallback listeners,
 * and a reference count kept at zero or above that decides when listeners may be dropped.
 * Registering a player also writes the key into its playerId. getListener never returns null,
 * because it falls back to a shared EmptyResultExecutor. removeAllListeners decrements the count
 * and clears the listener map only once the count reaches zero. Both maps are plain HashMaps, and
 * no access to them is locked.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.text.TextUtils;

import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class PlayerRegistry {
    public static Interceptable $ic;
    /**
     * A second registration under the same key replaces the earlier player.
     */
    public static Map<String, BaseVPlayer> players = new HashMap<>();
    public static Map<String, JsonCallback> listeners = new HashMap<>();
    public static int listenerRefCount = 0;
    public static JsonCallback defaultListener = new EmptyResultExecutor();

    public static BaseVPlayer getPlayer(String vid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(15508, null, vid);
            if (result != null) {
                return (BaseVPlayer) result.objValue;
            }
        }
        // A null or empty vid returns null without looking in the map.
        return !TextUtils.isEmpty(vid) ? players.get(vid) : null;
    }

    public static void registerPlayer(String vid, BaseVPlayer player) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(15512, null, vid, player) != null) {
            return;
        }
        // An empty id or a null player is ignored without any signal to the caller.
        if (!TextUtils.isEmpty(vid) && player != null) {
            player.playerId = vid;
            players.put(vid, player);
        }
    }

    public static void unregisterPlayer(String vid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15509, null, vid) != null) {
            return;
        }
        if (!TextUtils.isEmpty(vid)) {
            players.remove(vid);
        }
    }

    public static void registerListener(String vid, JsonCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(15511, null, vid, callback) != null) {
            return;
        }
        if (!TextUtils.isEmpty(vid) && callback != null) {
            listeners.put(vid, callback);
        }
    }

    public static void incrementListenerRef() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15513, null) != null) {
            return;
        }
        listenerRefCount++;
    }

    public static void decrementListenerRef() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15514, null) != null) {
            return;
        }
        // The clamp keeps the count at zero or above: 0 becomes -1 and is reset to 0, so extra
        // decrements leave no deficit for later increments to pay off.
        listenerRefCount--;
        if (listenerRefCount < 0) {
            listenerRefCount = 0;
        }
    }

    public static void removeAllListeners() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15515, null) != null) {
            return;
        }
        // Two increments give 2; the first call here drops the count to 1 and keeps the listeners,
        // and the second drops it to 0 and clears them. With no prior increment, the count stays
        // at 0 and the listeners are cleared at once.
        decrementListenerRef();
        if (listenerRefCount <= 0) {
            if (!listeners.isEmpty()) {
                listeners.clear();
            }
        }
    }

    public static JsonCallback getListener(String vid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(15510, null, vid);
            if (result != null) {
                return (JsonCallback) result.objValue;
            }
        }
        // registerListener rejects null and empty ids, so such a vid misses here and falls through
        // to defaultListener.
        JsonCallback listener = listeners.get(vid);
        return listener == null ? defaultListener : listener;
    }
}
