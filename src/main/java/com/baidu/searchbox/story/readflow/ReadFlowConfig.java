/*
 * Reads the read-time sync result from a response. data.novel.readtimesync.val holds an encoded
 * string, which is decoded with B64Decode, read as UTF-8 and parsed for the weekly read time, a
 * status and the last update time.
 */
package com.baidu.searchbox.story.readflow;

import android.util.Log;

import com.baidu.util.Base64Encoder;

import org.json.JSONObject;

public class ReadFlowConfig {
    public int  weekReadTime;
    public static ReadFlowConfig fromJson(JSONObject data) {
        // Stays null unless both the "novel" and "readtimesync" objects exist. Once they do, a
        // config is returned even if decoding or parsing fails, with weekReadTime 0 and both
        // strings null.
        ReadFlowConfig config = null;
        if (null != data) {
            JSONObject novel = data.optJSONObject("novel");
            if (null != novel) {
                JSONObject readtime = novel.optJSONObject("readtimesync");
                if (null != readtime) {
                    config = new ReadFlowConfig();
                    try {
                        String dataStr = new String(Base64Encoder.B64Decode(readtime.getString("val").getBytes()), "utf-8");
                        JSONObject dataObj = new JSONObject(dataStr);
                        config.weekReadTime = dataObj.optInt("week_readtime");
                        config.mStatus = dataObj.optString("status");
                        config.lastUpdateTime = dataObj.optString("last_update_time");
                    } catch (Exception e) {
                        Log.e("parse error", e.getMessage());
                    }
                }
            }
        }
        return config;
    }

    public String mStatus;
    public String lastUpdateTime;
}
