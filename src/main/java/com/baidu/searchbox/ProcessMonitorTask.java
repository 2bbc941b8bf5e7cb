/*
 * Builds the monitoring URL by running the config's base URL through UrlProcessor. It then starts
 * a ProcessMonitor for this app's package with that URL, and logs both in debug builds.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.android.procmo.ProcessMonitor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.Interceptable;

public class ProcessMonitorTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final LaunchTaskManager taskManager;

    public ProcessMonitorTask(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42694, this) == null) {
            // The base URL is rewritten by UrlProcessor before the monitor sees it, so the monitor
            // gets the processed form, not the raw config value.
            String processUrl = UrlProcessor.getInstance(this.context).processUrl(AppConfig.getBaseUrl());
            if (LaunchTaskManager.DEBUG) {
                Log.v("LaunchTaskManager", "url :: " + processUrl + " packagename :: " + this.context.getPackageName());
            }
            // A new monitor is built and started on every run. Its last two arguments are fixed
            // literals, not values taken from the context.
            new ProcessMonitor(this.context, this.context.getPackageName(), processUrl, "", 0).start();
        }
    }
}
