/*
 * Builds and sends UBC analytics events about whatever player VPlayerManager currently holds.
 * Report methods start from a copy of the current VideoModel's JSON, add event-specific keys, and
 * pass it to buildExtParams, which turns it into the "ext" string of an outer payload that also
 * carries "from", "page" and caller-supplied top-level keys such as "type" and "value". Play
 * duration is tracked through one shared static Flow: a start report cancels any open flow and
 * begins a new one, and an end report attaches the final payload and closes it.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频统计类
 */
public class VideoStatistics {

    public static String statsSource;
    /**
     * Player position, scaled by 1/1000, when the current flow began; reset to 0 when that flow
     * ends.
     */
    public static double flowStartPosition;
    /**
     * The single open play-duration flow, or null when none is open; only reportPlayFlowPhase
     * creates, ends or cancels it.
     */
    public static Flow mFlow;

    public static String getStatsSource() {
        return statsSource;
    }

    public static void setStatsSource(String statsSource) {
        VideoStatistics.statsSource = statsSource;
    }

    /**
     * Returns the payload an event would carry with no extra keys, or an empty string when there
     * is no player or model; a malformed model JSON string propagates as JSONException.
     */
    public static String getStatsParams() throws JSONException {
        return toExtString(buildBaseParams());
    }

    private static String toExtString(JSONObject baseParams) {
        return buildExtParams(baseParams, new JSONObject());
    }

    /**
     * Mutates both arguments: ext loses "ext_page" and gains the playback keys, and newParams
     * becomes the outer payload. Without a player or model it returns "" before touching either
     * argument; on a JSONException it still returns whatever newParams held so far. For example
     * ext {"ext_page":"feed"} on wifi yields {"from":<business
     * type>,"page":"feed","ext":"{\"netType\":1,...}"}, with ext serialized as a string, not a
     * nested object.
     */
    public static String buildExtParams(JSONObject ext, JSONObject newParams) {
        BaseVPlayer player = VPlayerManager.getPlayer();
        if (player == null) {
            return "";
        }
        VideoModel videoModel = player.getVideoModel();
        if (videoModel == null) {
            return "";
        }
        try {
            // Any "from" already in newParams is replaced here, so a caller's own "from" never
            // reaches the event.
            newParams.put("from", player.getBusinessType());
            //page需要通过外部传入
            newParams.putOpt("page", ext.optString("ext_page"));
            // Removing ext_page keeps the page from appearing both top-level and inside ext; a
            // missing ext_page gives an empty page string.
            ext.remove("ext_page");
            int net;
            // Maps the network name to a code: wifi 1, 4g 4, 3g 3, 2g 2, and any other name,
            // including unknown, 0.
            switch (NetworkUtils.getNetworkType()) {
                case "wifi":
                    net = 1;
                    break;
                case "4g":
                    net = 4;
                    break;
                case "3g":
                    net = 3;
                    break;
                case "2g":
                    net = 2;
                    break;
                case "unknown":
                default:
                    net = 0;
            }
            ext.putOpt("netType", net);
            ext.putOpt("url", VPlayerManager.getBVideoPlayer().getVideoUrl());
            ext.putOpt("vid", videoModel.getVid());
            // auto_play is the start type's ordinal as text, or "0" when no start type is set;
            // this overwrites any auto_play the caller put in ext.
            ext.putOpt("auto_play", player.getStartType() == null ? "0" : String.valueOf(player.getStartType().ordinal()));
            // Scales the position by 1/1000, so 12500 becomes 12.5; like auto_play it overwrites a
            // caller's value of the same key.
            ext.putOpt("currentPosition", player.getCurrentPosition() / 1000.0);
            newParams.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newParams.toString();
    }

    /**
     * Uses a fresh outer object, so the payload has only from, page and ext, with no top-level
     * type.
     */
    public static void sendEvent(String id, JSONObject ext) {
        UBC.onEvent(id, buildExtParams(ext, new JSONObject()));
    }

    /**
     * common becomes the outer payload, so its keys (usually type and value) sit beside from, page
     * and ext, while extra ends up inside ext.
     */
    public static void sendEventWithExtra(String id, JSONObject extra, JSONObject common) {
        UBC.onEvent(id, buildExtParams(extra, common));
    }

    public static void reportPlayFlow(boolean isStart, boolean byUser) {
        reportPlayFlowPhase(isStart, byUser, 0);
    }

    /**
     * A start call cancels any flow still open before beginning flow 485, so at most one is live;
     * an end call builds the payload from the model JSON and attaches and ends it only if a flow
     * is open, otherwise the payload is discarded. Nothing happens without a player and model.
     */
    public static void reportPlayFlowPhase(boolean isStart, boolean byUser, int phase) {
        BaseVPlayer player = VPlayerManager.getPlayer();
        if (player != null) {
            VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
            if (videoModel != null) {
                if (isStart) {
                    if (mFlow != null) {
                        mFlow.cancel();
                    }
                    mFlow = UBC.beginFlow("485");
                    flowStartPosition = player.getCurrentPosition() / 1000.0;
                } else {
                    try {
                        JSONObject obj = new JSONObject(videoModel.getJsonString());
                        obj.putOpt("auto_play", player.getStartType() == null ? "0" : player.getStartType().ordinal() + "");
                        obj.putOpt("image", videoModel.getCoverUrl());
                        obj.putOpt("title", videoModel.getTitle());
                        obj.putOpt("currentPosition", player.getCurrentPosition() / 1000.0);
                        // closeReason is 1 when byUser is true and 0 otherwise; cycleCount is
                        // phase plus one, so phase 2 gives 3.
                        obj.putOpt("closeReason", byUser ? 1 : 0);
                        obj.putOpt("cycleCount", phase + 1);
                        obj.putOpt("playFirst", VPlayerManager.getPlayer().isFirstPlay());
                        String extString = toExtString(obj);
                        if (mFlow != null) {
                            mFlow.setValueWithDuration(extString);
                            // Clearing mFlow after ending makes a repeated end report a no-op
                            // until the next start.
                            mFlow.end();
                            mFlow = null;
                            flowStartPosition = 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * 清晰度点击上报
     */
    public static void reportQualityClick(String levelValue, String toLevelValue) {
        try {
            // The previous level goes inside ext as fromDef, while the target level is the
            // top-level value beside type quality_clk.
            JSONObject obj = new JSONObject(VPlayerManager.getPlayer().getVideoModel().getJsonString());
            obj.putOpt("fromDef", levelValue);
            JSONObject extra = new JSONObject();
            extra.putOpt("type", "quality_clk");
            extra.putOpt("value", toLevelValue);
            sendEventWithExtra("465", obj, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportBreakOrContinue(boolean isBreak) {
        BaseVPlayer player = VPlayerManager.getPlayer();
        if (player != null) {
            VideoModel videoModel = player.getVideoModel();
            if (videoModel != null) {
                try {
                    JSONObject obj = new JSONObject(videoModel.getJsonString());
                    JSONObject extra = new JSONObject();
                    // isBreak picks player_break or player_continue as the top-level type of event
                    // 483.
                    if (isBreak) {
                        obj.put("currentPosition", player.getCurrentPosition());
                        extra.putOpt("type", "player_break");
                    } else {
                        extra.putOpt("type", "player_continue");
                    }
                    sendEventWithExtra("483", obj, extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void reportToast(String type, int clickId) {
        try {
            JSONObject extra = new JSONObject();
            extra.putOpt("type", type);
            JSONObject obj = new JSONObject(VPlayerManager.getPlayer().getVideoModel().getJsonString());
            // toastType and clickID are added only for toast_show with a non-zero clickId; other
            // types or a zero id send just the model data.
            if (TextUtils.equals(type, "toast_show")) {
                if (clickId != 0) {
                    obj.putOpt("toastType", clickId);
                    obj.putOpt("clickID", com.baidu.searchbox.feed.util.FeedSessionManager.getInstance().getToken());
                }
            }
            sendEventWithExtra("484", obj, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPageUrl() {
        VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
        if (videoModel != null) {
            try {
                JSONObject obj = new JSONObject(videoModel.getJsonString());
                JSONObject extra = new JSONObject();
                // Event 312 carries type "3" and the video data's source URL at the top level.
                extra.putOpt("type", "3");
                extra.putOpt("pageurl", videoModel.getVideoData().getSourceUrl());
                sendEventWithExtra("312", obj, extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reportFirstFrame() {
        try {
            JSONObject obj = new JSONObject();
            JSONObject baseParams = buildBaseParams();
            if (baseParams != null) {
                // auto_play falls back to "0" when there is no player or no start type.
                baseParams.putOpt("auto_play", VPlayerManager.getPlayer() == null || VPlayerManager.getPlayer().getStartType() == null ? "0" : (VPlayerManager.getPlayer().getStartType().ordinal()) + "");
                baseParams.putOpt("clickID", com.baidu.searchbox.feed.util.FeedSessionManager.getInstance().getToken());
            }
            obj.putOpt("type", "first_frame");
            // baseParams, the model data, becomes the nested ext, and obj holds the top-level type.
            sendEventWithExtra("322", baseParams, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportFullscreenClick(boolean fullscreen, int switchReason) {
        try {
            JSONObject baseParams = buildBaseParams();
            JSONObject obj = new JSONObject();
            // switchReason travels inside ext with the model data, while value and type full_clk
            // are top-level keys.
            baseParams.putOpt("switchReason", switchReason);
            obj.putOpt("value", fullscreen ? "mini" : "full");
            obj.putOpt("type", "full_clk");
            sendEventWithExtra("465", baseParams, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNextVideoShow(String vid) {
        try {
            JSONObject baseParams = buildBaseParams();
            JSONObject obj = new JSONObject();
            // recommendVid goes inside ext; only the top-level type distinguishes this event from
            // reportNextVideoBar.
            baseParams.putOpt("recommendVid", vid);
            obj.put("type", "next_video_show");
            sendEventWithExtra("465", baseParams, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNextVideoBar(String vid) {
        try {
            JSONObject baseParams = buildBaseParams();
            JSONObject obj = new JSONObject();
            baseParams.putOpt("recommendVid", vid);
            obj.put("type", "next_video_bar");
            sendEventWithExtra("465", baseParams, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNextVideoBtnShow(boolean autoPlay, String nextVid) {
        try {
            JSONObject baseParams = buildBaseParams();
            JSONObject obj = new JSONObject();
            obj.putOpt("type", "next_video_btn_show");
            obj.putOpt("value", autoPlay ? "play" : "stop");
            baseParams.putOpt("recommendVid", nextVid);
            sendEventWithExtra("465", baseParams, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNextVideoClick(boolean autoPlay, String nextVid) {
        try {
            JSONObject baseParams = buildBaseParams();
            JSONObject obj = new JSONObject();
            obj.putOpt("type", "next_video_clk");
            obj.putOpt("value", autoPlay ? "play" : "stop");
            baseParams.putOpt("recommendVid", nextVid);
            sendEventWithExtra("465", baseParams, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each top-level key of the extra JSON into the model data as a string, so 3 becomes
     * "3" and a nested object becomes its JSON text, overwriting model keys of the same name.
     * Malformed extra throws JSONException and nothing is sent.
     */
    public static void reportExtraJson(String extra) {
        try {
            JSONObject baseParams = buildBaseParams();
            JSONObject obj = new JSONObject(extra);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                baseParams.putOpt(next, obj.optString(next));
            }
            sendEvent("481", baseParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportVideoMode(boolean isFull) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.putOpt("videoMode", (isFull ? "full" : "mini"));
            sendEvent("514", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: it gives an empty object when there is no player or model, otherwise a
     * new object parsed from the model's JSON string, which callers then mutate; a malformed
     * string throws JSONException.
     */
    private static JSONObject buildBaseParams() throws JSONException {
        BaseVPlayer player = VPlayerManager.getPlayer();
        JSONObject res;
        if (player == null) {
            res = new JSONObject();
            return res;
        }
        VideoModel videoModel = player.getVideoModel();
        if (videoModel == null) {
            res = new JSONObject();
            return res;
        }
        res = new JSONObject(videoModel.getJsonString());
        return res;
    }

    public static void reportPlayerEvent(String type, String value) {
        JSONObject extra = new JSONObject();
        try {
            JSONObject obj = new JSONObject(VPlayerManager.getPlayer().getVideoModel().getJsonString());
            // This "from" is overwritten by the player's business type in buildExtParams.
            extra.put("from", "video");
            extra.put("type", type);
            extra.put("value", value);
            // shareUrl is added to the ext data only for share_clk.
            if (TextUtils.equals(type, "share_clk")) {
                obj.putOpt("shareUrl", VPlayerManager.getPlayer().getVideoModel().getVideoData().getSourceUrl());
            }
            sendEventWithExtra("465", obj, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Reports the feed player's poster load result (the code the player sends). */
    public static void reportFeedflowError(int value) {
        reportPlayerEvent("poster_load", String.valueOf(value));
    }

    /**
     * Bypasses buildExtParams, so the event has only from, type and page and no ext data.
     */
    public static void reportViewWhole() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "video");
            obj.put("type", "viewWhole_clk");
            // ext_page is removed from a freshly parsed copy, so no other state changes; when
            // absent the page is an empty string.
            Object ext_page = buildBaseParams().remove("ext_page");
            obj.put("page", ext_page == null ? "" : (String) ext_page);
            UBC.onEvent("465", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reportPlayerEvent, but value and source are left out when null or empty.
     */
    public static void reportTypedEvent(String key, String value, String source) {
        JSONObject extra = new JSONObject();
        try {
            JSONObject obj = new JSONObject(VPlayerManager.getPlayer().getVideoModel().getJsonString());
            extra.put("type", key);
            if (!TextUtils.isEmpty(value)) {
                extra.put("value", value);
            }
            if (!TextUtils.isEmpty(source)) {
                extra.put("source", source);
            }
            if (TextUtils.equals(key, "share_clk")) {
                obj.putOpt("shareUrl", VPlayerManager.getPlayer().getVideoModel().getVideoData().getSourceUrl());
            }
            sendEventWithExtra("465", obj, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
