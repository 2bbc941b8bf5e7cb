/*
 * Holds the texts and image URLs for a share gift box. They are filled from the "lucky" object of
 * a JSON response, and every field starts as an empty string.
 */
package com.baidu.searchbox.socialshare.sharegift;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareGiftData {
    public String luckyId = "";
    public String luckyBackImageUrl = "";
    public String luckyFrontImageUrl = "";
    public String luckyTitle = "";
    public String luckyDescription = "";
    public String luckyButtonText = "";


    public boolean parseLucky(String result) throws JSONException {
        JSONObject objResult = new JSONObject(result);
        JSONObject jsonLucky =  objResult.optJSONObject("lucky");
        // Without a "lucky" object, false is returned and the fields keep their values. Otherwise
        // all six fields are overwritten, and missing keys become empty strings.
        if(jsonLucky != null) {
            luckyId = jsonLucky.optString("luckyId");
            luckyFrontImageUrl = jsonLucky.optString("luckyFrontImageUrl");
            luckyBackImageUrl = jsonLucky.optString("luckyBackImageUrl");
            luckyTitle = jsonLucky.optString("luckyTitle");
            luckyDescription = jsonLucky.optString("luckyDescription");
            luckyButtonText = jsonLucky.optString("luckyButtonText");
            return true;
        }
        return false;
    }
}
