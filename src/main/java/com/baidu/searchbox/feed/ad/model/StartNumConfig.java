/*
 * Parses a JSON string that holds a single startNum count, and reads the stored JSON string from
 * FeedPrefs.
 */
package com.baidu.searchbox.feed.ad.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class StartNumConfig {

    public int startNum = 0;

    /**
     * Returns null for empty input or malformed JSON; a missing startNum key gives 0 through
     * optInt.
     */
    public static StartNumConfig parse(String jsonStr) {
        StartNumConfig config = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                config = new StartNumConfig();
                JSONObject jsonObject = new JSONObject(jsonStr);

                //startNum
                int startNum = jsonObject.optInt("startNum");
                config.setStartNum(startNum);

            } catch (JSONException e) {
                e.printStackTrace();
                config = null;
            }
        }
        return config;
    }

    public static String getAutoPlayNum() {
        // Returns an empty string when the preference is unset, and parse turns that into null.
        return FeedPrefs.getString("autoPlayNum_content", "");
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }
}
