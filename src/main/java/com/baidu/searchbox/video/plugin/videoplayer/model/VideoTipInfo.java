/*
 * Reads a tip's content, link URL and button title from a JSON string. optString turns a missing
 * key into an empty string, while malformed JSON is logged and leaves all three fields null.
 */
package com.baidu.searchbox.video.plugin.videoplayer.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTipInfo {
    public String mContent;
    public String mUrl;
    public String buttonTitle;
    /**
     * {
     * "content":"",
     * "url":"",
     * "buttonTitle":""
     * }
     */
    public VideoTipInfo(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            mContent = obj.optString("content");
            mUrl = obj.optString("url");;
            buttonTitle = obj.optString("buttonTitle");;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public String getUrl() {
        return mUrl;
    }
    public String getButtonTitle() {
        return buttonTitle;
    }
}
