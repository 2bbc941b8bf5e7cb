/*
 * Times a search from startFlow to finishFlow, reports that time as a UBC flow, and tags search
 * URLs with timing and sampling parameters. One shared instance holds the state. startFlow opens a
 * flow and records the start time. finishFlow ends the flow with the duration, or cancels it when
 * the duration is out of range. resetState then zeroes the times. appendTimeParam reads startTime,
 * so it adds its parameter only after startFlow and before finishFlow.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search speed tracker
 */
public final class SearchSpeedTracker {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public long startTime;
    public long endTime;
    public String pageType;
    public Flow mFlow = null;
    public Context mContext;

    public static int searchCount = 0;
    /**
     * hasSearched is static and is set by the first finishFlow that finds an active flow. It then
     * stays true and supplies the last character of buildSpeedTag.
     */
    public static boolean hasSearched = false;

    public static volatile SearchSpeedTracker instance;

    private SearchSpeedTracker() {
    }

    /**
     * Uses double-checked locking; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static SearchSpeedTracker getInstance() {
        if (instance == null) {
            synchronized (SearchSpeedTracker.class) {
                if (instance == null) {
                    instance = new SearchSpeedTracker();
                }
            }
        }
        return instance;
    }

    public void startFlow(Context context) {
        // A flow still open from an earlier call is cancelled, not reported. pageType is set only
        // when the context is a MainContextProvider; otherwise it keeps its previous value.
        if (mFlow != null) {
            mFlow.cancel();
            resetState();
        }
        mContext = context;
        mFlow = UBC.beginFlow("428");
        startTime = System.currentTimeMillis();
        if (mContext instanceof MainContextProvider) {
            if (((MainContextProvider) context).getMainContext().isSearchFromHome()) {
                pageType = "home";
            } else {
                pageType = "other";
            }
        }
    }

    public void finishFlow() {
        // This needs both a live flow and a start time, so finishFlow without a matching
        // startFlow, or a second call, does nothing.
        if (mFlow != null && startTime != 0) {
            if (!hasSearched) {
                hasSearched = true;
            }
            endTime = System.currentTimeMillis();
            String speed = computeDuration();
            if (DEBUG) {
                Log.d("SearchSpeed",
                        "onStartSearch -> onLoadUrl() page: " + pageType + " duration: " + speed);
            }
            if (!TextUtils.isEmpty(speed)) {
                Map<String, String> values = new HashMap<String, String>();
                values.put("duration", speed);

                JSONObject option = new JSONObject();
                try {
                    option.put("from", "search");
                    option.put("type", getSearchType());
                    option.put("page", pageType);
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                values.put("option", option.toString());
                mFlow.setValue(values);
                mFlow.end();
            } else {
                mFlow.cancel();
            }
            mFlow = null;
            resetState();
        }
    }

    /**
     * Only 1 to 2999 ms gives a value. For example, 1200 ms yields "1200", while 0 or 3500 ms
     * yields null, which makes finishFlow cancel the flow instead of ending it.
     */
    private String computeDuration() {
        String speed = null;
        if (startTime != 0) {
            long duration = endTime - startTime;
            if (duration > 0 && duration < 3000) {
                speed = String.valueOf(duration);
            }
        }
        return speed;
    }

    private void resetState() {
        startTime = 0;
        endTime = 0;
        mContext = null;
    }

    /**
     * Adds "tcs" with the last seven digits of startTime, an underscore and buildSpeedTag. For
     * example, a startTime ending in 1234567 with launch type L after an earlier search gives
     * "1234567_SL1". With no start time, or on any exception, the original URL is returned.
     */
    public String appendTimeParam(String originUrl) {
        String url = originUrl;
        try {
            if (startTime > 0) {
                String numer = Long.toString(startTime);
                if (numer.length() > 7) {
                    url = com.baidu.searchbox.common.util.UrlUtils
                            .addParam(
                                    originUrl,
                                    "tcs",
                                    numer.substring(numer.length() - 7, numer.length())
                                            + "_" + buildSpeedTag());
                }

            }
        } catch (Exception e) {
        }
        return url;
    }

    public String buildSpeedTag() {
        StringBuilder t = new StringBuilder();
        t.append("S").append(SpeedStats.getInstance().getLaunchType()).append(hasSearched ? "1" : "0");
        return t.toString();
    }

    private static int getSearchType() {
        return 2;
    }

    /**
     * LinkedHashMap keeps insertion order, so tcspeedup always comes first and kopt last.
     * presearch sits between them only in debug builds, when the debug panel flag is async_search
     * or sync_search.
     */
    private static Map<String, String> buildSamplingParams() {
        Map<String, String> samplingPrams = new LinkedHashMap<String, String>();

        samplingPrams.put("tcspeedup", TcSpeedUpConfig.getTag());
        if (DEBUG) {
            String tag = DebugPanelView.getSearchTypeFlag();
            if (TextUtils.equals(tag, "async_search")) {
                samplingPrams.put("presearch", "1");
            } else if (TextUtils.equals(tag, "sync_search")) {
                samplingPrams.put("presearch", "0");
            }
        }
        samplingPrams.put("kopt", String.valueOf(WebViewKernelManager.getKernelOpt()));

        return samplingPrams;
    }

    /**
     * Joins the entries as "-key_value" and drops the leading dash, e.g. "tcspeedup_a-kopt_b",
     * then adds the result as "t_samp". An empty URL is returned untouched.
     */
    public static String addSamplingParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder samplingTagging = new StringBuilder();
            Map<String, String> p = buildSamplingParams();
            for (Map.Entry<String, String> item : p.entrySet()) {
                samplingTagging.append("-").append(item.getKey()).append("_")
                        .append(item.getValue());
            }
            if (samplingTagging.length() > 0) {
                samplingTagging.deleteCharAt(0);
                if (DEBUG) {
                    Log.d("SearchSpeed", "t_samp=" + samplingTagging.toString());
                }
                return com.baidu.searchbox.common.util.UrlUtils.addParam(url, "t_samp", samplingTagging.toString());
            }

        }
        return url;
    }
}
