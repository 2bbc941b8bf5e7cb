/*
 * Reads the optional "banner" object of a JSON string into public string fields that
 * ShareMenuPopup uses to show and link a banner image.
 */
package com.baidu.searchbox.share.social.share.uiwithlayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMenuBanner {
    public String bannerUrl = "";
    public String bannerText = "";
    public String bannerTitle = "";
    public String bannerTextUrl = "";

    /**
     * Returns true only when a "banner" object exists. Invalid JSON throws, and a missing key
     * becomes an empty string through optString.
     */
    public boolean parseBanner(String result) throws JSONException {
        JSONObject jsonObj = new JSONObject(result);
        JSONObject banner = jsonObj.optJSONObject("banner");

        if (banner != null) {
            bannerUrl = banner.optString("bannerUrl");
            bannerText = banner.optString("bannerText");
            bannerTextUrl = banner.optString("bannerTextUrl");
            return true;
        }
        return false;
    }
}
