/*
 * Collects init statistics as string key-value pairs in a JSON object. flush sends them to the
 * monitor engine as one record, after which collection starts over. report separately forwards a
 * source and action pair to an optional listener, and setEnabled only stores a flag.
 */
package com.baidu.browser.sailor.platform.stats;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class StatsReporter {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public StatisticsListener listener;
    public boolean enabled = false;
    /**
     * Built lazily by addParam and set back to null by flush, so a flush with nothing added sends
     * no record.
     */
    public JSONObject params;

    public StatsReporter() {
    }

    public void flush() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13125, this) != null) {
            return;
        }
        // Clearing params after sending means each added pair goes out in at most one flushed
        // record.
        if (params != null) {
            BdSailorMonitorEngine.getInstance().recordImmediately("t7_init", params.toString());
            params = null;
        }
    }

    public void setListener(StatisticsListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13126, this, listener) != null) {
            return;
        }
        this.listener = listener;
    }

    public void report(String from, String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13127, this, from, action) != null) {
            return;
        }
        // With no listener set, the report is dropped without notice.
        if (listener != null) {
            listener.onSailorStatistics(from, action);
        }
    }

    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(13128, this, enabled) != null) {
            return;
        }
        this.enabled = enabled;
    }

    public void addParam(String key, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13129, this, key, value) != null) {
            return;
        }
        try {
            // The object is created even when the pair is then rejected. A call with an empty key
            // or value therefore still makes the next flush send a record, which may be "{}".
            if (null == params) {
                params = new JSONObject();
            }
            // TextUtils.isEmpty treats null and empty strings alike, so either one rejects the
            // pair. A repeated key overwrites the earlier value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        } catch (Exception e) {
            BdLog.e("staticWebkitInit JSON error");
        }
    }

}
