package com.baidu.searchbox.share.social.statistics;

import android.text.TextUtils;

import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.ShareContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The values of the share statistics events, as JSON text.
 */
public final class ShareStatistics {
    private ShareStatistics() {
    }

    /** {"type": media, "source": ..., "category": ...}; source and category only when set. */
    public static String buildEventValue(ShareContent content, MediaType mediaType) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", mediaType != null ? mediaType.toString() : "");
            if (content != null && !TextUtils.isEmpty(content.getSource())) {
                json.put("source", content.getSource());
            }
            if (content != null && !TextUtils.isEmpty(content.getCategory())) {
                json.put("category", content.getCategory());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** A screenshot share: what was shot, whether it was edited and whether it was painted on. */
    public static String createShotShareEvent(String shotType, String editType, String paintType) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "share");
            json.put("value", shotType);
            json.put("edit", editType);
            json.put("paint", paintType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String buildJson(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
