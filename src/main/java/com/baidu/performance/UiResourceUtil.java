/*
 * Decides from the processor count whether to start the background drawable preload, and provides
 * the cache cleanup that the preload run calls at its end. The two share only static state: the
 * debug flag, and cacheCleared, which makes cleanup happen from the second cleanCache call onward.
 */
package com.baidu.performance;

import android.os.Build;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.searchbox.util.BackgroundTaskExecutor;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.atomic.AtomicBoolean;

public class UiResourceUtil {
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Process-wide flag; getAndSet makes the false-to-true step atomic, so among concurrent
     * callers exactly one sees false.
     */
    public static AtomicBoolean cacheCleared = new AtomicBoolean(false);

    public static void preloadUIResources () {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30354, null) == null) {
            int cores = 0;
            Runtime runtime = Runtime.getRuntime();
            if (runtime != null) {
                cores = runtime.availableProcessors();
            }

            if (DEBUG) {
                Log.d("PreloadUIResUtil", "preloadUIResources core count: " + cores + ", sdk int: " + Build.VERSION.SDK_INT);
            }

            // The preload runs only for 2, 4, 7 or more cores: 4 cores passes, 6 returns, and a
            // count left at 0 returns.
            if (cores < 2 || cores == 3 || cores == 5 || cores == 6) {
                return;
            }

            if (DEBUG) {
                Log.d("PreloadUIResUtil", "preloadUIResources start load drawable");
            }
            BackgroundTaskExecutor.executeTask(new UiResourcePreloadTask(), "preloadUIResource");
        }
    }

    /**
     * Called at the end of UiResourcePreloadTask.run. The first call in a process gets false from
     * getAndSet and clears nothing; the second and every later call clear both caches.
     */
    public static void cleanCache() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30355, null) == null) {
            // clears only when an earlier call has already set the flag
            if (cacheCleared.getAndSet(true)) {
                DrawableResourceUtils.clearDrawableCache();
                ThemeDataManager.getInstance().clearCachedTheme();
                if (DEBUG) {
                    android.util.Log.d("PreloadUIResUtil", "clean cache");
                }
            }
        }
    }
}
