package com.baidu.searchbox.plugin.api;

import com.baidu.searchbox.share.social.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host side of sharing for plugins (manager id 4 of the host calls).
 */
public final class SharePluginManager {

    /**
     * Told of a plugin's share: the end result, the media the user picked, and a cancel.
     */
    public interface PluginShareResultListener {
        void onResult(int result, String msg);

        default void onItemClicked(String media) {
        }

        default void onCancel(String msg) {
        }
    }

    private SharePluginManager() {
    }

    /**
     * The picked media as JSON text, e.g. {"mediatype":"weixin_friend"}; null without a media.
     */
    public static String toJsonString(MediaType type) {
        if (type == null) {
            return null;
        }
        try {
            return new JSONObject().put("mediatype", type.toString()).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
