/*
 * Syncs search history by calling HistorySync.syncHistory with false.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.search.HistorySync;
import com.baidu.titan.runtime.Interceptable;

public class SearchInitTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public SearchInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44741, this) == null) {
            // The flag is passed as the literal false, so this task always uses the same sync
            // mode.
            HistorySync.syncHistory(false);
        }
    }
}
