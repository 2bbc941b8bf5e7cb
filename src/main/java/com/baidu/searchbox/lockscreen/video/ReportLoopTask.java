/*
 * Timer task that, on each tick of the timer scheduled by VideoReportManager.startReportLoop,
 * sends any queued show reports through flushShowReport.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.titan.runtime.Interceptable;

import java.util.TimerTask;

public class ReportLoopTask extends TimerTask {
    public static Interceptable $ic;
    public final VideoReportManager manager;

    public ReportLoopTask(VideoReportManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30456, this) == null) {
            // Runs on the Timer's own thread, not the UI thread.
            VideoReportManager.flushShowReport(this.manager);
        }
    }
}
