/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. RNLogInfo builds the params of a crash-log upload from the bundle and the
 * crash.
 */
package com.facebook.react;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNLogInfo {

    /** The bundle's identity and the crash, as the params RNUploadManager.uploadRNLogFile takes. */
    public static JSONObject convertToJSONObject(ReactBundleInfo bundleInfo, String crashInfo,
                                                 String crashExtraInfo, String crashType) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundleInfo != null) {
            json.put("bundleId", bundleInfo.bundleId);
            json.put("version", bundleInfo.version);
            json.put("componentNames", new JSONArray(bundleInfo.componentNames));
            json.put("rnMinVer", bundleInfo.rnMinVer);
            json.put("bundleFileMd5", bundleInfo.bundleFileMd5);
        }
        json.put("crashInfo", crashInfo);
        json.put("crashExtraInfo", crashExtraInfo);
        json.put("crashType", crashType);
        return json;
    }
}
