/*
 * Holds a URL and a time value. fromJson fills only the URL, from the "url" key, and returns null
 * when the input is null or that key is missing. mTime stays 0 until setTime is called.
 */
package com.baidu.searchbox.story.data;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineUrlInfo {
    public String mUrl;
    public long mTime;

    public OfflineUrlInfo() {

    }

    public OfflineUrlInfo(String url) {
        mUrl = url;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public static OfflineUrlInfo fromJson(JSONObject json) {
        OfflineUrlInfo info = null;
        if (json != null) {
            try {
                info = new OfflineUrlInfo(json.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public String toString() {
        // mTime is left out of this text.
        return "OfflineUrlInfo [mUrl=" + mUrl + "]";
    }
}
