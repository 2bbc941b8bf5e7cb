/*
 * Updates the search cookies. In debug builds it times the update with wall-clock time and logs
 * the before time and the elapsed time.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.titan.runtime.Interceptable;

public class CookieOpTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public CookieOpTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44739, this) == null) {
            // The start time is read only in debug builds. Otherwise 0 is kept and never read,
            // because the timing log below has the same guard.
            long currentTimeMillis = LaunchTaskManager.DEBUG ? System.currentTimeMillis() : 0L;
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "befor op cookie, time:" + currentTimeMillis);
            }
            SearchManager.updateCookies(false);
            if (LaunchTaskManager.DEBUG) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The elapsed time is after minus before. For example, 1500 and 1620 log
                // "last:120".
                Log.d("LaunchTaskManager", "after op cookie, time :" + currentTimeMillis2 + " last:" + (currentTimeMillis2 - currentTimeMillis));
            }
        }
    }
}
