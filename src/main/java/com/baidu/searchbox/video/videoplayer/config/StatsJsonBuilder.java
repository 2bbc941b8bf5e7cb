package com.baidu.searchbox.video.videoplayer.config;

import android.text.TextUtils;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.utils.VideoModelParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the statistic messages that the player hands to its "statics", "player" and "tucao"
 * listeners: the event name under "method", its category under "cate" and a value under "param",
 * the keys that the listeners read back.
 */
public class StatsJsonBuilder {

    public static String buildEvent(String method, String cate) {
        return buildValueEvent(method, cate, null);
    }

    public static String buildValueEvent(String method, String cate, Object param) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("method", method);
            json.putOpt("cate", cate);
            json.putOpt("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The play page view event ("onPVPlayVideo") with the fields its listener reads. */
    public static String buildStatEvent(String title, String type, String sourceUrl, String playUrl,
                                        String source, String result, String videoMode, String cate) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("method", "onPVPlayVideo");
            json.putOpt("cate", cate);
            json.putOpt("title", title);
            json.putOpt("type", type);
            json.putOpt("source_url", sourceUrl);
            json.putOpt("play_url", playUrl);
            json.putOpt("source", source);
            json.putOpt("result", result);
            json.putOpt("video_mode", videoMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The model's own JSON, its video's title, addresses and play position as they are now, and
     * the event's method and category; null when it cannot be read.
     */
    public static JSONObject buildModelEvent(VideoModel model, String method, String cate) {
        try {
            String src = model.getJsonString();
            JSONObject json = TextUtils.isEmpty(src) ? new JSONObject() : new JSONObject(src);
            JSONObject now = VideoModelParser.toJson(model);
            if (now != null) {
                for (java.util.Iterator<String> keys = now.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    json.put(key, now.get(key));
                }
            }
            json.put("method", method);
            json.putOpt("cate", cate);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
