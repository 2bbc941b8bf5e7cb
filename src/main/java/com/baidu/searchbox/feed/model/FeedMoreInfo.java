package com.baidu.searchbox.feed.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed频道更多请求
 */
public class FeedMoreInfo {

    /** url*/
    public String url;
    /** whether more */
    public boolean append;
    /** context */
    public String context;

    /** default constructor */
    public FeedMoreInfo() {
        super();
    }

    /**
     * @param json JSON
     */
    public FeedMoreInfo(JSONObject json) {
        super();
        applyJson(json);
    }

    /**
     * Build json
     * @return json
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("append", append);
            json.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Build type from json
     * @param json json
     * @return feed more info
     */
    public FeedMoreInfo fromJson(JSONObject json) {
        // This reads nothing from the current instance and leaves it unchanged. It returns a new
        // object, or null.
        if (json == null) {
            return null;
        }
        FeedMoreInfo moreInfo = new FeedMoreInfo(json);
        return moreInfo;
    }

    private void applyJson(JSONObject json) {
        if (json == null) {
            // A null json leaves the defaults: append false, url and context null.
            return;
        }

        String appendContent = json.optString("append");
        // Only the exact string "0" or "false" gives false. A missing key (empty string) or any other value
        // sets append to true.
        if ("0".equals(appendContent) || "false".equals(appendContent)) {
            append = false;
        } else {
            append = true;
        }

        url = json.optString("url");
        context = json.optString("context");
    }

}
