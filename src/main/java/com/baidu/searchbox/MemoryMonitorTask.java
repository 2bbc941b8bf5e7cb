/*
 * Startup task that reports the launch task manager's memory source and value as a UBC event. It
 * reports at most once per calendar day, keeping the date of the last report in preferences.
 */
package com.baidu.searchbox;

import android.text.TextUtils;

import com.baidu.searchbox.config.PreferenceHelper;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryMonitorTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public MemoryMonitorTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8168, this) == null) {
            // The empty default never equals a formatted date, so the very first run always
            // reports.
            String dateCache = PreferenceHelper.getInstance().getString("memory_save_time", "");
            // Dates are compared as yyyy-MM-dd strings. Two runs on the same day match and skip
            // the report. Any other day, later or earlier, differs and reports again.
            String dateForCurrent = TimeUtils.format(TimeUtils.getCurrentDate(), "yyyy-MM-dd");
            // Report at most once per day
            if (!TextUtils.equals(dateCache, dateForCurrent)) {
                // The date is saved before the event is built. A JSONException therefore still
                // counts as today's report, and nothing is sent again until the date changes.
                PreferenceHelper.getInstance().putString("memory_save_time", dateForCurrent);
                try {
                    JSONObject jsonEvent = new JSONObject();
                    jsonEvent.put("type", "memory_monitor");
                    jsonEvent.put("from", "research");
                    jsonEvent.put("source", LaunchTaskManager.getMemorySource(this.taskManager));
                    jsonEvent.put("value", LaunchTaskManager.getMemoryValue(this.taskManager));
                    // The event goes out as one JSON string under a fixed event id.
                    UBC.onEvent("463", jsonEvent.toString());
                } catch (JSONException e) {
                    if (LaunchTaskManager.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
