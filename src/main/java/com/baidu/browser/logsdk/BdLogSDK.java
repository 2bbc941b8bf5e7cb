/*
 * A static facade over the LogManager singleton: each public call is forwarded there to do the
 * real work. As in the listener base class, every method first offers the call to the static $ic
 * hook under its own key and skips its normal body when the hook returns non-null.
 * checkLongTimeLogCanUpload and uploadLongTimeLog act only when LogManager reports ready and
 * otherwise return silently. The DEBUG flags are process-wide static switches set through the two
 * setters.
 */
package com.baidu.browser.logsdk;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.baidu.browser.logsdk.core.LogManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

@Keep
public class BdLogSDK {
    public static Interceptable $ic;
    /**
     * Log-type name constants; this class does not read them itself.
     */
    public static final String TYPE_APP = "frame_app";
    public static final String TYPE_EVENT = "frame_event";
    public static final String TYPE_FRAME_REPORTINFO = "frame_reportinfo";
    public static final String TYPE_KERNEL_PERFORMANCE = "kernel_t5timing";
    public static final String TYPE_KERNEL_SAFE = "kernel_safe";
    public static final String TYPE_KERNEL_SAILOR = "kernel_sailor";
    public static final String TYPE_KERNEL_SAILOR_STAT = "kernel_sailorStat";
    public static final String TYPE_KERNEL_WHITE_SCREEN = "kernel_whiteScreen";
    public static final String TYPE_PV = "frame_pv";
    public static final String TYPE_RECORD = "frame_record";
    /**
     * Written by setDebug and, being public, assignable directly. setDebugError does the same for
     * DEBUG_ERROR.
     */
    public static boolean DEBUG = false;
    public static boolean DEBUG_ERROR = false;

    public static void addLog(String logId, String logInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(9308, null, logId, logInfo) == null) {
            // The timestamp is taken here, so the stored time is when addLog was called.
            LogManager.getInstance().saveLog(logId, logInfo, System.currentTimeMillis());
        }
    }

    public static void checkLongTimeLogCanUpload() {
        Interceptable interceptable = $ic;
        // The hook is consulted before isReady. If the hook handles the call, readiness is never
        // queried, and when LogManager is not ready nothing is posted and no error is reported.
        if ((interceptable == null || interceptable.invokeV(9309, null) == null) && LogManager.getInstance().isReady()) {
            LogManager.getInstance().postCommitTask();
        }
    }

    public static void destroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9310, null) == null) {
            LogManager.getInstance().destroy();
        }
    }

    public static boolean init(Context context, ILogSDKListener listener, ILogUploader uploader) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // Returns LogManager's own result, or the hook's booleanValue when the hook handled the
        // call.
        return (interceptable == null || (invokeLLL = interceptable.invokeLLL(9311, null, context, listener, uploader)) == null) ? LogManager.getInstance().init(context, listener, uploader) : invokeLLL.booleanValue;
    }

    public static void setDebug(boolean isDebug) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(9312, null, isDebug) == null) {
            // Logs the new value at info level whether or not debugging was already on.
            Log.i("BdLogSDK", "setDebug = " + isDebug);
            DEBUG = isDebug;
        }
    }

    public static void setDebugError(boolean isDebugError) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(9313, null, isDebugError) == null) {
            Log.i("BdLogSDK", "setDebugError = " + isDebugError);
            DEBUG_ERROR = isDebugError;
        }
    }

    public static void uploadLongTimeLog() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(9314, null) == null) && LogManager.getInstance().isReady()) {
            // Uses scheduleRetry with 0L rather than postCommitTask as checkLongTimeLogCanUpload
            // does, and is gated on isReady in the same way.
            LogManager.getInstance().scheduleRetry(0L);
        }
    }
}
