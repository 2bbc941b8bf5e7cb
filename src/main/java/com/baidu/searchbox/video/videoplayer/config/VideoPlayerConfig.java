package com.baidu.searchbox.video.videoplayer.config;

/**
 * Player switches: downloadHidden hides the web player's download button (shown by default).
 */
public class VideoPlayerConfig {
    public static boolean downloadHidden = false;

    /**
     * Applies a config JSON text: "downloadHidden" sets that switch; a key that is absent keeps its
     * value, and empty or malformed text changes nothing.
     */
    public static void update(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            downloadHidden = new org.json.JSONObject(json).optBoolean("downloadHidden", downloadHidden);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
