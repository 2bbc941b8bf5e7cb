/*
 * Times a video playback sequence as one UBC flow, id "515", kept in a shared static field.
 * beginFlow replaces the flow, startSlot and endSlot mark named stages on it, reportValue attaches
 * a JSON value built by buildFlowValue, and endFlow closes it and clears the state. Every method
 * except buildFlowValue does nothing while no flow is open. beginFlow, reportValue and endFlow
 * lock on the class, while the slot methods read the volatile field once without locking.
 */
package com.baidu.searchbox.home.feed.video.helper;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceFlowUtil {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();
    public static final String TAG = PerformanceFlowUtil.class.getSimpleName();

    /**
     * Null means no flow is open; endFlow sets it back to null.
     */
    public static volatile Flow flow;
    /**
     * Set once the first "dns" slot has closed "initPlayer"; beginFlow and endFlow reset it, so
     * each flow does this only once.
     */
    public static boolean initPlayerEnded;

    public static Flow beginFlow() {
        // When the $ic hook is set and its call returns a result, that object is returned and the
        // rest of the method is skipped; the other methods use the same pattern.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(20475, null);
            if (invokeV != null) {
                return (Flow) invokeV.objValue;
            }
        }
        Flow flow2;
        // Replacing the flow under the class lock keeps it from interleaving with a value being
        // set or a flow being ended.
        synchronized (PerformanceFlowUtil.class) {
            initPlayerEnded = false;
            flow = UBC.beginFlow("515");
            flow2 = flow;
        }
        return flow2;
    }

    public static void startSlot(String slot, JSONObject ext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(20480, null, slot, ext) == null) {
            // Reading the field once means the null check and the calls act on the same flow even
            // if endFlow clears it meanwhile.
            Flow flow2 = flow;
            if (flow2 != null) {
                if (TextUtils.equals(slot, "dns")) {
                    // 首次进入dns阶段时结束initPlayer阶段
                    if (initPlayerEnded) return;
                    flow2.endSlot("initPlayer");
                    flow2.startSlot(slot, ext);
                    initPlayerEnded = true;
                } else {
                    flow2.startSlot(slot, ext);
                }
            }
        }
    }

    public static void endSlot(String slot) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20479, null, slot) == null) {
            Flow flow2 = flow;
            if (flow2 != null) {
                flow2.endSlot(slot);
            }
        }
    }

    public static void reportValue(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20476, null, json) == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (flow != null) {
                    String value = buildFlowValue(json);
                    flow.setValueWithDuration(value);
                    if (DEBUG) {
                        Log.d(TAG, "PerformanceFlowUtil Value: " + value);
                    }
                }
            }
        }
    }

    public static void endFlow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20478, null) == null) {
            synchronized (PerformanceFlowUtil.class) {
                if (flow != null) {
                    flow.end();
                    flow = null;
                    initPlayerEnded = false;
                    if (DEBUG) {
                        Log.d(TAG, "End Flow");
                    }
                }
            }
        }
    }

    /**
     * Changes the passed object in place and returns it as a string; a null input starts from an
     * empty object.
     */
    public static String buildFlowValue(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(20477, null, json);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        if (json == null) {
            json = new JSONObject();
        }

        try {
            json.put("from", VPlayerManager.getPlayer().getVPType().getFrom());
            json.put("type", "first_rec_show");
            String type = NetworkUtils.getNetworkType();
            // A network type of "unknown" is reported as "other".
            json.put("network", TextUtils.equals(type, "unknown") ? "other" : type);

            // Removing ext_log keeps it out of the top level; when it is missing or empty, ext
            // starts as an empty object.
            String extLog = (String) json.remove("ext_log");
            JSONObject jExt;
            if (TextUtils.isEmpty(extLog)) {
                jExt = new JSONObject();
            } else {
                jExt = new JSONObject(extLog);
            }

            jExt.put("vid", json.remove("vid"));
            jExt.put("clickID", FeedSessionManager.getInstance().getToken());
            jExt.put("url", json.remove("url"));
            jExt.put("auto_play", json.remove("auto_play"));
            // Player metadata fills vType only when ext_log gave no non-empty value and metadata
            // exists.
            if (TextUtils.isEmpty(jExt.optString("vType"))) {
                if (VPlayerManager.getPlayer().getVideoMeta() != null) {
                    jExt.put("vType", VPlayerManager.getPlayer().getVideoMeta().mContentType);
                }
            }

            // These keys move from ext to the top level, so ext_log {"mtNew":"a"} gives source
            // "a", while page and value become "".
            Object source = jExt.remove("mtNew");
            json.put("source", source == null ? "" : (String) source);

            Object page = jExt.remove("ext_page");
            json.put("page", page == null ? "" : (String) page);

            Object value = jExt.remove("pdRec");
            json.put("value", value == null ? "" : (String) value);

            json.put("ext", jExt.toString());
        } catch (JSONException e) {
            if (DEBUG) {
                Log.w(TAG, Log.getStackTraceString(e));
            }
        }

        return json.toString();
    }
}
