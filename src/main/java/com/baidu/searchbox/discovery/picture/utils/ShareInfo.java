/*
 * Plain holder of the URL, referrer, title and description used for sharing, with conversion to
 * and from a JSONObject.
 */
package com.baidu.searchbox.discovery.picture.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfo {
    public String mDescription;
    public String mTitle;
    public String mUrl;
    public String referrer;

    public ShareInfo(String url, String title, String description) {
        // The three-argument form leaves referrer null.
        this(url, null, title, description);
    }

    public ShareInfo(String url, String referrer, String title, String desc) {
        this.mUrl = url;
        this.referrer = referrer;
        this.mTitle = title;
        this.mDescription = desc;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getDescription() {
        return this.mDescription;
    }

    /**
     * A null JSON object gives null. Missing keys read as empty strings through optString, so a
     * round trip turns null fields into "".
     */
    public static ShareInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String url = json.optString("mUrl");
        String desc = json.optString("mDescription");
        String referrer = json.optString("mReferrer");
        String title = json.optString("mTitle");
        return new ShareInfo(url, referrer, title, desc);
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("mUrl", this.mUrl);
            json.put("mDescription", this.mDescription);
            // The referrer is stored under "mReferrer"; org.json drops a key put with a null
            // value, so new ShareInfo(url, title, desc) serializes without "mReferrer" and reads
            // back with referrer "".
            json.put("mReferrer", this.referrer);
            json.put("mTitle", this.mTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
