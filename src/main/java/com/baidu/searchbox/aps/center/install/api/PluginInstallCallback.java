package com.baidu.searchbox.aps.center.install.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told how installing a plugin ended: one of the PluginConstants INSTALL_RESULT_CODE_* values and
 * a message.
 */
public interface PluginInstallCallback {
    void onResult(String packageName, int resultCode, String message);

    /**
     * Detail that an install result may carry in its message, as JSON: {"statusCode": n}.
     */
    class ExtraInfo {
        public int statusCode = -1;

        /** Returns null for an empty message or one that is not such JSON. */
        public static ExtraInfo parse(String extra) {
            if (extra == null || extra.length() == 0) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(extra);
                ExtraInfo info = new ExtraInfo();
                info.statusCode = json.optInt("statusCode", -1);
                return info;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
