/*
 * Measures how long parts of the suggestion screen take to come up after a start mark, and reports
 * each duration as an event map through UBC.onEvent. One process-wide instance, created lazily
 * through a holder class, keeps the start time. markStart must run before recordEvent or
 * recordWindowInit, because report drops everything while startTime is -1. A static counter of
 * markStart calls tells the first (cold) start from later (hot) ones.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.abtest.AppConfig;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class BootTimeTracker {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final String TAG = BootTimeTracker.class.getSimpleName();

    /**
     * -1 means no start mark. reset restores it, so later reports are skipped until the next
     * markStart.
     */
    public long startTime = -1;

    private BootTimeTracker() {}

    public static BootTimeTracker getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42451, null);
            if (result != null) {
                return (BootTimeTracker) result.objValue;
            }
        }
        return BootTimeTrackerHolder.get();
    }

    private static class BootTimeTrackerHolder {
        public static Interceptable $ic;
        public final static BootTimeTracker INSTANCE = new BootTimeTracker();

        public static BootTimeTracker get() {
            return INSTANCE;
        }
    }

    public void markStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42452, this) != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // increment returns the old count, but the stored value still rises, so after the first
        // markStart getCount is 1.
        BootCounter.increment();
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42453, this) != null) {
            return;
        }
        startTime = -1;
    }

    public void recordEvent(String source, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42455, this, source, value) != null) {
            return;
        }
        // The duration is measured from startTime: with a mark 1200 ms earlier, the event carries
        // duration 1200 and an empty type, which report fills with the network type.
        report(source, "", value, System.currentTimeMillis() - startTime);
    }

    public void recordWindowInit(String source, long windowInitStart) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = source;
            params[1] = windowInitStart;
            if (interceptable.invokeCommon(42456, this, params) != null) {
                return;
            }
        }
        // This duration uses the caller's windowInitStart, not startTime, but the report is still
        // dropped when no start mark exists. The type is "on" or "off" from the
        // preinit_webview_enable switch.
        report(
                source,
                AppConfig.getInstance().getSwitch("preinit_webview_enable", false) ? "on" : "off",
                "initBdWindow",
                System.currentTimeMillis() - windowInitStart
        );
    }

    private void report(String source, String type, String value, long duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = source;
            params[1] = type;
            params[2] = value;
            params[3] = duration;
            if (interceptable.invokeCommon(42454, this, params) != null) {
                return;
            }
        }
        if (startTime == -1)
            return;
        // Negative durations and any above 30000 ms are dropped, so a mark set 45000 ms earlier
        // produces no event.
        if (duration < 0 || duration > 30000)
            return; // omit illegal value

        // Only the first markStart in the process counts as a cold boot; every later one reports
        // sugHotBoot.
        boolean isColdBoot = BootCounter.getCount() == 1;
        String page = isColdBoot ? "sugColdBoot" : "sugHotBoot";
        Map<String, String> data = new HashMap<>();
        data.put("from", "search");
        data.put("page", page);
        data.put("type", TextUtils.isEmpty(type) ? NetworkUtils.getNetworkType() : type);
        data.put("value", value);
        data.put("duration", String.valueOf(duration));
        data.put("source", source);
        UBC.onEvent("518", data);
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, data.toString());
        }
    }

    public static class BootCounter {
        public static Interceptable $ic;
        public static int count = 0;
        public static int increment() {
            return count++;
        }

        public static int getCount() {
            return count;
        }
    }
}
