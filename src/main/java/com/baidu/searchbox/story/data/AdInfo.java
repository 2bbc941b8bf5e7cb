/*
 * Parses one ad entry from a JSON object into public fields, which the getters return unchanged.
 * All parsing happens in the private constructor, and fromJson is the only way in, so callers
 * always get an object back and must check isValid before using it. The "ext" block is optional.
 * "material_meta" and its three arrays are required, and a missing one throws JSONException, which
 * leaves valid false.
 */
package com.baidu.searchbox.story.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo {
    public String adInfo;
    public String pageId;
    public String authorId;
    public int adType = 1;
    public int adcpType = 0;

    public List<String> winNoticeUrls = new ArrayList<String>();
    public String mImageUrl;
    public String mTitle;
    public String clickUrl;
    public String mDescription;
    public boolean valid = false;

    /**
     * A null input leaves every field at its declared default: adType 1, adcpType 0 and an empty
     * winNoticeUrls.
     */
    private AdInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            valid = false;
            return;
        }
        try {
            adType = jsonObj.optInt("ad_type", 1);
            adcpType = jsonObj.optInt("adcp_type", 0);
            JSONObject ext = jsonObj.optJSONObject("ext");
            if (ext != null) {
                adInfo = ext.optString("ad_info");
                pageId = ext.optString("page_id");
                authorId = ext.optString("author_id");
            }

            // From here on a missing key throws. Fields filled before the throw keep their values
            // even though valid ends false; for example, title and click_url survive when
            // "descriptions" is absent.
            JSONObject materialMeta = jsonObj
                    .getJSONObject("material_meta");
            mTitle = materialMeta.optString("title");
            clickUrl = materialMeta.optString("click_url");

            JSONArray descriptions = materialMeta
                    .getJSONArray("descriptions");
            // Only the first entry is kept, and an empty array leaves mDescription null.
            if (descriptions.length() > 0) {
                mDescription = descriptions.optString(0);
            }
            JSONArray imagesSrc = materialMeta.getJSONArray("image_srcs");

            if (imagesSrc.length() > 0) {
                mImageUrl = imagesSrc.optString(0);
            }

            JSONArray windNoticeUlrs = materialMeta
                    .getJSONArray("win_notice_urls");
            // Entries are appended to the list created at declaration, so after one successful
            // parse it holds exactly the array's items.
            for (int idx = 0; idx < windNoticeUlrs.length(); idx++) {
                winNoticeUrls.add(windNoticeUlrs.optString(idx));
            }
            valid = true;
        } catch (JSONException e) {
            valid = false;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show in this object.
     */
    public List<String> getWinNoticeUrls() {
        return winNoticeUrls;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isValid() {
        return valid;
    }

    public int getAdcpType() {
        return adcpType;
    }

    public static AdInfo fromJson(JSONObject json) {
        return new AdInfo(json);
    }

}
