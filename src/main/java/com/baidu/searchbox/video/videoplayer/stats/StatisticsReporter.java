/*
 * Sends generic statistics events and play-duration start/stop markers to the "statics" listener
 * from PlayerRegistry. reportEvent catches every exception from both the lookup and the build.
 * reportPlayDuration checks for a listener first, then builds its JSON by hand.
 */
package com.baidu.searchbox.video.videoplayer.stats;

import com.baidu.searchbox.video.videoplayer.config.StatsJsonBuilder;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;

import org.json.JSONObject;

public class StatisticsReporter {
    public static void reportEvent(String type, String from, String btn) {
        try {
            JsonCallback callback = PlayerRegistry.getListener("statics");
            // Only type, from and btn carry data; the other five fields of buildStatEvent are
            // filled with empty strings.
            callback.onExecute(StatsJsonBuilder.buildStatEvent(type, "", from, btn, "", "", "", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPlayDuration(String url, boolean isStart) {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        if (null != callback) {
            JSONObject json = new JSONObject();
            try {
                // The branches differ only in status, "start" or "stop"; both store the url
                // argument under video_player_timestamp. Because putOpt skips null values, a null
                // url leaves that key out.
                if (isStart) {
                    json.putOpt("video_player_status", "start");
                    json.putOpt("video_player_timestamp", url);
                } else {
                    json.putOpt("video_player_status", "stop");
                    json.putOpt("video_player_timestamp", url);
                }
                // Added after the status fields, so every message carries method
                // "statics_play_dur" whichever branch ran.
                json.putOpt("method", "statics_play_dur");
                callback.onExecute(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
