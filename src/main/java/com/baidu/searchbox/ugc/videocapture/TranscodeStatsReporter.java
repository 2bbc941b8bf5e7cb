/*
 * Sends a transcode success or failure event to the UBC statistics service under event id "369",
 * through a lazily created shared instance.
 */
package com.baidu.searchbox.ugc.videocapture;

import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TranscodeStatsReporter {
    public static TranscodeStatsReporter instance;

    public static TranscodeStatsReporter getInstance() {
        // Double-checked creation: the class lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (TranscodeStatsReporter.class) {
                if (instance == null) {
                    instance = new TranscodeStatsReporter();
                }
            }
        }
        return instance;
    }

    public void reportTranscodeResult(boolean result, String id, long time) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "local_transcoder");
        map.put("page", "video_transcoder_class");
        // The map carries fixed from and page strings plus succ or fail from the result flag.
        map.put("type", result ? "succ" : "fail");
        JSONObject value = new JSONObject();
        try {
            value.put("mode", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("value", value.toString());
        UBC.onEvent("369", map);
    }
}
