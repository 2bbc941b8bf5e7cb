package com.baidu.searchbox.search;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton that records named stage times and reports them in UBC flow "178" as offsets from the
 * caller's start time.
 */
public class SearchFlowTracker {

    /** UBC Flow. */
    public Flow mFlow = null;

    /** The values map. */
    public Map<String, String> flowValues = new HashMap<String, String>();

    /** The record map. */
    public HashMap<String, Long> stageTimes = new HashMap<String, Long>();

    /** The instance of SearchFlowTracker. */
    public static SearchFlowTracker instance;

    /**
     * Purpose to create only one class
     */
    private SearchFlowTracker() {
    }

    public static SearchFlowTracker getInstance() {
        if (instance == null) {
            synchronized (SearchFlowTracker.class) {
                if (instance == null) {
                    instance = new SearchFlowTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Begin search flow
     */
    public void beginFlow() {
        if (AppContextHolder.DEBUG) {
            Log.d("SearchFrame", "beginFlow!");
        }
        // An open flow is cancelled so only one is pending at a time. Stage times from the earlier
        // run are dropped.
        if (mFlow != null) {
            mFlow.cancel();
            mFlow = null;
        }
        stageTimes.clear();
        mFlow = UBC.beginFlow("178");
    }

    /**
     * End flow
     * @param startTime start search time (before init any search client)
     * @param duration the flow duration
     * @param stage the stage values to report
     * @param type the from source
     * @param haveInit the flag indicate is init success or not
     */
    public void endFlow(long startTime, long duration, JSONObject stage,
            String type, int haveInit) {
        // Does nothing without a prior beginFlow, or on a second call after the flow ended.
        if (mFlow != null) {
            try {
                flowValues.clear();
                flowValues.put("duration",
                        String.valueOf(duration));
                flowValues.put("cpu",
                        String.valueOf(Runtime.getRuntime().availableProcessors()));

                JSONObject option = new JSONObject();
                option.put("type", com.baidu.searchbox.common.util.NetworkUtils.getNetworkType());
                option.put("from", type);
                option.put("value", String.valueOf(haveInit));
                String strOption = option.toString();
                if (!TextUtils.isEmpty(strOption)) {
                    flowValues.put("option", strOption);
                }

                // Each stage value is its recorded uptime minus startTime, so startTime must come
                // from SystemClock.uptimeMillis. Example: stage at 10500 and startTime 10000 gives
                // "500". Keys already in the caller's stage object are overwritten.
                for (Iterator<Map.Entry<String, Long>> it = stageTimes.entrySet()
                        .iterator(); it.hasNext();) {
                    Map.Entry<String, Long> entry = it.next();
                    stage.put(entry.getKey(),
                            String.valueOf(entry.getValue() - startTime));
                }
                flowValues.put("stage", stage.toString());
                mFlow.setValue(flowValues);
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
            mFlow.end();
            mFlow = null;
        }
    }

    /**
     * Mark start searching stage
     */
    public void markStartStage() {
        // Recording the same stage again replaces the earlier time, so only the last mark is
        // reported.
        recordStage(String.valueOf(123));
    }

    /**
     * Mark result to search stage
     */
    public void markResultStage() {
        recordStage(String.valueOf(124));
    }

    /**
     * Record search stage
     * @param stage the search stage identify
     */
    public void recordStage(String stage) {
        stageTimes.put(stage, SystemClock.uptimeMillis());
    }
}
