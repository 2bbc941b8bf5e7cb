/*
 * Prepares storage by calling StorageUtils.initStorage and then setting the storage path worked
 * out from the application context.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.titan.runtime.Interceptable;

public class StorageTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public StorageTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46983, this) == null) {
            // Init comes first, before the path is read and stored back with setStoragePath, so
            // the lookup runs on initialized storage.
            StorageUtils.initStorage();
            StorageUtils.setStoragePath(StorageUtils.getStoragePath(AppRuntime.getAppContext()));
        }
    }
}
