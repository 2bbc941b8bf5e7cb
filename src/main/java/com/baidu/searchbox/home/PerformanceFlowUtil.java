/*
 * Holds one shared UBC flow for feed performance tracing and records events and a final value on
 * it. getFlow creates the flow lazily and records the original context id, or "-1" when none is
 * given. addEvent, setValue and endFlow do nothing unless a flow exists. endFlow, or
 * buildEventJson with a different context, drops the flow so the next getFlow begins a new one.
 * The build methods return JSON strings for event extras.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed性能打点工具类
 */
public class PerformanceFlowUtil {

    private PerformanceFlowUtil() {}

    /**
     * volatile is required so the unsynchronized first check in getFlow sees a fully published
     * flow.
     */
    public static volatile Flow flow = null;

    /**
     * "-1" means no context. isSameContext never reports a match against it.
     */
    public static volatile String originalContext = "-1";

    /**
     * Double-checked locking: only the first caller's origCtx is stored. Later calls return the
     * existing flow and ignore their argument.
     */
    public static Flow getFlow(String origCtx) {
        if (flow == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (flow == null) {
                    if (AppContextHolder.DEBUG) {
                        flow = UBC.beginFlow("332");
                    } else {
                        flow = UBC.beginFlow("332", "", 1 << 4);
                    }
                    if (!TextUtils.isEmpty(origCtx)) {
                        originalContext = origCtx;
                    } else {
                        originalContext = "-1";
                    }
                }
            }
        }
        return flow;
    }

    /**
     * The event value is the current wall-clock time in milliseconds, as a string.
     */
    public static void addEvent(String id) {
        synchronized (PerformanceFlowUtil.class) {
            if (flow != null) {
                flow.addEvent(id, System.currentTimeMillis() + "");
            }
        }
    }

    public static void addEvent(String id, String value) {
        synchronized (PerformanceFlowUtil.class) {
            if (flow != null) {
                flow.addEvent(id, value);
            }
        }
    }

    public static void setValue(String value) {
        synchronized (PerformanceFlowUtil.class) {
            if (flow != null) {
                flow.setValueWithDuration(value);
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("PerformanceFlowUtil", "Value: " + value);
                }
            }
        }
    }

    public static void endFlow() {
        synchronized (PerformanceFlowUtil.class) {
            if (flow != null) {
                flow.end();
                clearFlow();
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("PerformanceFlowUtil", "End Flow");
                }
            }
        }
    }

    /**
     * Only drops the reference without ending the flow. originalContext keeps its value until the
     * next getFlow.
     */
    public static void clearFlow() {
        synchronized (PerformanceFlowUtil.class) {
            if (flow != null) {
                flow = null;
            }
        }
    }

    public static String buildFeedEvent(String page, String action, String curCtx, String slog) {
        return buildEventJson(page, action, "", "", "feed", curCtx, slog);
    }

    /**
     * The flow is dropped unless curCtx matches a real original context. Example: with
     * originalContext "-1", every call clears it. The JSON still reports the old originalContext.
     */
    public static String buildEventJson(String page, String action, String value, String type,
                                        String from, String curCtx, String slog) {
        if (!isSameContext(curCtx)) {
            clearFlow();
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("page", page);
            ext.put("type", action);
            ext.put("value", value);
            ext.put("action", type);
            ext.put("from", from);
            ext.put("original_context", originalContext); // 初始 context 标识
            ext.put("current_context", curCtx); // 更换 context 标识
            ext.put("ext", slog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ext.toString();
    }

    /**
     * Returns an empty string for a null context. cc stays empty when no location is known.
     */
    public static String buildNetworkInfo(Context context, String url, String slog) {
        String extJson = "";
        if (context == null) {
            return extJson;
        }
        SearchBoxLocationManager.LocationInfo locInfo = SearchBoxLocationManager.getInstance(context.getApplicationContext()).getLocationInfo();
        String cc = "";
        if (locInfo != null) {
            cc = locInfo.cityCode;
        }
        String kernel = WebViewKernelManager.getKernelInfo(context.getApplicationContext());
        String net = com.baidu.searchbox.common.util.NetworkUtils.getNetworkType();
        JSONObject ext = new JSONObject();
        try {
            ext.put("cc", cc);
            ext.put("net", net);
            ext.put("url", url);
            ext.put("bker", kernel);
            ext.put("slog", slog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extJson = ext.toString();
        return extJson;
    }

    /**
     * Example: original "a1" and current "a1" give true. An empty current id, or an original of ""
     * or "-1", always gives false.
     */
    private static boolean isSameContext(String curCtx) {
        boolean isSame = false;
        if (!TextUtils.isEmpty(curCtx) && !TextUtils.isEmpty(originalContext)
                && !TextUtils.equals("-1", originalContext)) {
            isSame = originalContext.equals(curCtx);
        }
        return isSame;
    }

}
