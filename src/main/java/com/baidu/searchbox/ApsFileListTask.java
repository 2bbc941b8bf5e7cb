/*
 * Starts network setup for APS downloads with the stored context and logs a debug line first.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.aps.download.callback.DynaDLNetInit;
import com.baidu.titan.runtime.Interceptable;

public class ApsFileListTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final LaunchTaskManager taskManager;

    public ApsFileListTask(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44735, this) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "asyncUpdateAPSFileList");
            }
            // The initializer is told whether this is the main process. A new DynaDLNetInit is
            // built on every run, so state is not shared between runs.
            new DynaDLNetInit(this.context, SearchboxApplication.isMainProcess()).init();
        }
    }
}
