package com.baidu.searchbox.share.social.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.share.util.AssetUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A share configuration read from a JSON file among the app's assets (getConfigPath): its
 * "strings" object gives the texts getString returns, the rest is read by parseConfig.
 */
public abstract class BaseShareConfig {
    protected Context mContext;
    protected Map<String, String> configEntries = new HashMap<String, String>();
    protected Map<String, String> extraConfigEntries = new HashMap<String, String>();

    public BaseShareConfig(Context context) {
        mContext = context;
    }

    protected abstract String getConfigPath();

    protected abstract void parseConfig(JSONObject jsConfig);

    /** Reads the file; a missing or broken file leaves the configuration empty. */
    protected void loadConfig() {
        InputStream is = AssetUtils.openAsset(mContext, getConfigPath());
        if (is == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            JSONObject jsConfig = new JSONObject(out.toString("UTF-8"));
            JSONObject strings = jsConfig.optJSONObject("strings");
            if (strings != null) {
                Iterator<String> keys = strings.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    configEntries.put(key, strings.optString(key));
                }
            }
            parseConfig(jsConfig);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The text of key (an extra entry first); the key itself when the configuration lacks it. */
    public String getString(String key) {
        String value = extraConfigEntries.get(key);
        if (TextUtils.isEmpty(value)) {
            value = configEntries.get(key);
        }
        return TextUtils.isEmpty(value) ? key : value;
    }
}
