/*
 * Sends video statistics. sendPlayEvent posts a UBC event with the play type, the origin, an
 * optional value and the best available url. reportStatus, and reportFeedflowError through it,
 * file a reliability exception report for non-zero statuses. Each method first consults the static
 * $ic hook and skips its body when that returns non-null.
 */
package com.baidu.searchbox.video.stat;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.video.player.VideoPlayInfo;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoStatistics {
    public static Interceptable $ic;

    public static void sendPlayEvent(String type, String value, VideoPlayInfo extendedVideoPlayInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(11203, null, type, value, extendedVideoPlayInfo) != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String url;
            // If a JSONException is thrown, the fields put so far are still sent below.
            jsonObject.put("type", type);
            jsonObject.put("from", extendedVideoPlayInfo.getVideoFrom());
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("value", value);
            }
            // Url priority is the web source uri, then the page uri, then the local uri, else
            // empty; an empty url is left out of the event.
            if (!TextUtils.isEmpty(extendedVideoPlayInfo.getVideoWebUri())) {
                url = extendedVideoPlayInfo.getVideoWebUri();
            } else if (!TextUtils.isEmpty(extendedVideoPlayInfo.getPageUri())) {
                url = extendedVideoPlayInfo.getPageUri();
            } else if (!TextUtils.isEmpty(extendedVideoPlayInfo.getVideoLocalUri())) {
                url = extendedVideoPlayInfo.getVideoLocalUri();
            } else {
                url = "";
            }
            // A preload view url from the "RN" origin is dropped: the method returns before any
            // event is sent.
            if (TextUtils.equals(extendedVideoPlayInfo.getVideoFrom(), "RN") && TextUtils.equals("rn://preload.bd.videoview", url)) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                jsonObject.put("url", url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("375", jsonObject.toString());
    }

    public static void reportFeedflowError(int status) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(11205, null, status) != null) {
            return;
        }
        try {
            // The stats params come from the player utils class of the same name. If building them
            // throws JSONException, the error is only logged and nothing is reported.
            reportStatus(status, "feedflow", com.baidu.searchbox.video.videoplayer.utils.VideoStatistics.getStatsParams());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStatus(int status, String from, String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(11204, null, new Object[]{status, from, message}) != null) {
            return;
        }
        // A status of 0 produces no report.
        if (status != 0) {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 305;
            reportEvent.description = String.valueOf(status);
            reportEvent.message = message;
            // One exception of type 305, with the status as its description, is added under the
            // from tag, submitted and the stats ended.
            ReliabilityStatsManager.createStats(from).addException(reportEvent).submitLastException("333").end();
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d("VideoStatistic", "status=" + status + "; from=" + from);
            }
        }
    }
}
