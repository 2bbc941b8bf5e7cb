package com.baidu.searchbox.socialshare;

import android.text.TextUtils;

import com.baidu.searchbox.share.social.share.ShareContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The values of the share gift's statistics events: what was done (type), with the share's
 * source and, where there is one, the result.
 */
public final class ShareUbcHelper {
    private ShareUbcHelper() {
    }

    public static String buildUbcValue(ShareContent content, String type) {
        return createShareUbcValue(content, type, null);
    }

    public static String createShareUbcValue(ShareContent content, String type, String result) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            if (content != null && !TextUtils.isEmpty(content.getSource())) {
                json.put("source", content.getSource());
            }
            if (result != null) {
                json.put("value", result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
