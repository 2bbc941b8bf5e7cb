package com.baidu.searchbox.lockscreen.model;

import org.json.JSONObject;

/**
 * The feed's "policies" header: whether video cards may play and how long card displays are
 * collected before they are reported.
 */
public class LockScreenModel {
    /** Set once a header has been read from the server. */
    public static volatile boolean sAvailable;

    public boolean videoEnabled = true;
    /** Milliseconds between display reports. */
    public long reportInterval = 30000L;

    /** Null when the feed sent no policies. */
    public static LockScreenModel fromJsonObject(JSONObject policies) {
        if (policies == null) {
            return null;
        }
        LockScreenModel model = new LockScreenModel();
        model.videoEnabled = policies.optInt("video_enable", 1) == 1;
        model.reportInterval = policies.optLong("report_interval", 30L) * 1000L;
        sAvailable = true;
        return model;
    }

    public static boolean isAvailable() {
        return sAvailable;
    }
}
