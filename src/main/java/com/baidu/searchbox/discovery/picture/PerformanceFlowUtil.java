/*
 * Holds one process-wide UBC flow for performance timing, shared through static volatile fields.
 * getOrCreateFlow begins the flow lazily and records its source; addEvent and setValue write to
 * it; endFlow ends it and clears the reference, so the next getOrCreateFlow starts a new one.
 * Calls made while no flow exists are ignored, and every write to the shared fields happens under
 * the class lock.
 */
package com.baidu.searchbox.discovery.picture;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

public class PerformanceFlowUtil {
    public static Interceptable $ic;
    public static volatile Flow sFlow;
    /**
     * Holds the source recorded when the current flow began, or "-1" when none was given;
     * clearFlow does not reset it.
     */
    public static volatile String flowSource = "-1";

    public static Flow getOrCreateFlow(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(4866, null, source);
            if (result != null) {
                return (Flow) result.objValue;
            }
        }
        // Double-checked locking: the volatile sFlow lets the unlocked check skip the lock once a
        // flow exists, and the second check stops two threads from each starting a flow.
        if (sFlow == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (sFlow == null) {
                    // Debug builds begin flow 332 with default options; other builds also pass an
                    // empty string and 16.
                    if (AppConfig.DEBUG) {
                        sFlow = UBC.beginFlow("332");
                    } else {
                        sFlow = UBC.beginFlow("332", "", 16);
                    }
                    // The source is taken only when a new flow starts; a later call with a
                    // different source keeps the first one.
                    if (!TextUtils.isEmpty(source)) {
                        flowSource = source;
                    } else {
                        flowSource = "-1";
                    }
                }
            }
        }
        return sFlow;
    }

    public static void addEvent(String event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(4864, null, event) == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (sFlow != null) {
                    // Each event is stamped with the current wall-clock time in milliseconds,
                    // converted to a string.
                    sFlow.addEvent(event, "" + System.currentTimeMillis());
                }
            }
        }
    }

    public static void setValue(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(4867, null, value) == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (sFlow != null) {
                    sFlow.setValueWithDuration(value);
                    if (AppConfig.GLOBAL_DEBUG) {
                        Log.d("PerformanceFlowUtil", "Value: " + value);
                    }
                }
            }
        }
    }

    public static void endFlow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4865, null) == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (sFlow != null) {
                    sFlow.end();
                    // Clearing after ending makes later addEvent, setValue and endFlow calls
                    // no-ops until a new flow is created.
                    clearFlow();
                    if (AppConfig.GLOBAL_DEBUG) {
                        Log.d("PerformanceFlowUtil", "End Flow");
                    }
                }
            }
        }
    }

    public static void clearFlow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4863, null) == null) {
            synchronized (PerformanceFlowUtil.class) {
                sFlow = null;
            }
        }
    }
}
