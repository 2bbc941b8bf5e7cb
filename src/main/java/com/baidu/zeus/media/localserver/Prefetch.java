/*
 * Static entry points for prefetching video data through the LocalServer singleton. init sets the
 * app id and initializes settings, add queues a PreloadRequest when prefetching is allowed, and
 * removeAll releases the server.
 */
package com.baidu.zeus.media.localserver;

import android.content.Context;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.cyberplayer.core.SettingsManager;
import com.baidu.titan.runtime.Interceptable;

public class Prefetch {
    public static Interceptable $ic;
    public static String TAG = "filecache-Prefetch";

    /**
     * Only paramString1 is checked here, and the other arguments go to PreloadRequest unchanged
     * apart from the clamped size.
     */
    public static void add(String paramString1, String paramString2, String paramString3, int paramInt, BVideoView.HttpDNS paramHttpDNS) {
        Interceptable localInterceptable = $ic;
        if ((localInterceptable != null) && (localInterceptable.invokeCommon(22828, null, new Object[] { paramString1, paramString2, paramString3, Integer.valueOf(paramInt), paramHttpDNS }) != null))
            return;
        // Prefetch size is clamped to the range [30720, 2097152]
        int i = 30720;
        // For example, 10000 becomes 30720, 4000000 becomes 2097152 and 65536 stays as it is.
        if (paramInt >= 30720)
            i = paramInt > 2097152 ? 2097152 : paramInt;
        PlayerConfig.logDebug(TAG, "can prefetch = " + SettingsManager.getInstance().isPrefetchEnabled());
        // A non-empty first string is required. The request then goes ahead if prefetch is enabled
        // in settings and free space exceeds CacheConfig.MIN_SPACE. When PlayerConfig.prefetch is
        // 1, it goes ahead regardless of both checks.
        if ((paramString1 != null) && (paramString1.length() > 0) && (((SettingsManager.getInstance().isPrefetchEnabled()) && (CacheConfig.getFreeSpace() > CacheConfig.MIN_SPACE)) || (PlayerConfig.prefetch == 1))) {
            PlayerConfig.logDebug(TAG, "call LocalServer.getInstance().add");
            LocalServer.getInstance().addTask(new PreloadRequest(paramString1, paramString2, paramString3, i, paramHttpDNS));
        }
    }

    public static void init(Context paramContext) {
        Interceptable localInterceptable = $ic;
        if ((localInterceptable != null) && (localInterceptable.invokeL(22829, null, paramContext) != null))
            return;
        CacheConfig.setAppId(paramContext.getPackageName());
        SettingsManager.getInstance().init(paramContext.getApplicationContext());
    }

    public static void removeAll() {
        Interceptable localInterceptable = $ic;
        if ((localInterceptable != null) && (localInterceptable.invokeV(22830, null) != null))
            return;
        LocalServer.getInstance().release();
    }
}
