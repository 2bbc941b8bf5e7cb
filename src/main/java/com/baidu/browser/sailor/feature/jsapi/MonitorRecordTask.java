/*
 * Deferred monitor write: WiseMonitorTask builds a JSON message and posts this task to the main
 * looper with a delay, and when it fires the stored payload is recorded immediately by the monitor
 * engine under the sailor_monitor key.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.titan.runtime.Interceptable;

public class MonitorRecordTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final WiseMonitorTask wiseTask;
    public final String payload;

    public MonitorRecordTask(WiseMonitorTask wiseTask, String msg) {
        this.wiseTask = wiseTask;
        this.payload = msg;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11938, this) != null) {
            return;
        }
        BdSailorMonitorEngine.getInstance().recordImmediately("sailor_monitor", payload);
    }
}
