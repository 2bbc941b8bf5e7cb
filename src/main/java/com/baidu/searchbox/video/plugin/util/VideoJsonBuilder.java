/*
 * Static helpers that build JSON objects for video data: one pairs parallel key and value arrays,
 * the other wraps video objects in a titled list.
 */
package com.baidu.searchbox.video.plugin.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoJsonBuilder {
    public static JSONObject buildJsonObject(String[] keys, String... values) {
        JSONObject json = null;
        // Mismatched lengths return null rather than a partial object; for example, two keys and
        // three values yield null.
        if (keys.length == values.length) {
            json = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                try {
                    // A pair whose put throws JSONException is skipped, and later pairs are still
                    // added.
                    json.put(keys[i], values[i]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * 构造视屏列表json
     */
    public static JSONObject buildVideoListJson(String title, String type, JSONObject... videoJsons) {
        JSONObject json = null;
        // No video objects gives null; otherwise the objects keep their argument order in
        // video_list.
        if (videoJsons.length > 0) {
            json = new JSONObject();
            try {
                json.put("title", title);
                json.put("videotype", type);
                JSONArray array = new JSONArray();
                for (int i = 0; i < videoJsons.length; i++) {
                    array.put(videoJsons[i]);
                }
                json.put("video_list", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

}
