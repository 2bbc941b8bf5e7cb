package com.baidu.searchbox.schemedispatch.invoke;

import android.text.TextUtils;

import com.baidu.searchbox.util.PreferenceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's "diaoqi" setting: which outside apps the app's pages may call up. The config
 * command hands it over as JSON; it is kept as given, and only a JSON object is taken.
 */
public final class SchemeInvokeConfig {

    static final String KEY_CONFIG = "scheme_invoke_config";

    private SchemeInvokeConfig() {
    }

    /** Keeps the setting; false (and the old setting stays) when content is not a JSON object. */
    public static boolean saveConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            new JSONObject(content);
        } catch (JSONException e) {
            return false;
        }
        PreferenceUtils2.setString(KEY_CONFIG, content);
        return true;
    }
}
