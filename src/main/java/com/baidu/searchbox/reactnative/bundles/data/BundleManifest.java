/*
 * Converts a bundle's manifest between its stored JSON form, this flat field holder, and the
 * ReactBundleInfo handed to React. fromJson and toJson use the same JSON keys, and several of them
 * differ from the field names (max_rnver, min_rnver, bundleMd5, bundleVersion, isNeedNightMask),
 * so fromJson can read back the output of toJson. Every field is a string, so flags such as
 * forceUpdate, isDev and prior keep whatever text the JSON held.
 */
package com.baidu.searchbox.reactnative.bundles.data;

import android.text.TextUtils;

import com.baidu.searchbox.util.JsonUtils;
import com.facebook.react.ReactBundleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleManifest {
    public String bundleFileMd5;
    public String bundleId;
    public List<String> componentNames = new ArrayList();
    public String description;
    public String displayVersion;
    public String forceUpdate;
    public String isDev;
    public String needNightMask;
    public String nativeLoading;
    public String prior;
    public String rnMaxVer;
    public String rnMinVer;
    public String updateType;
    public String version;

    /**
     * optString yields an empty string for a missing key, so absent fields become "" rather than
     * null, except nativeLoading and needNightMask, which default to "0".
     */
    public static BundleManifest fromJson(String bundleJson) {
        JSONObject bundleObj = JsonUtils.toJSONObject(bundleJson);
        BundleManifest entry = new BundleManifest();
        entry.bundleId = bundleObj.optString("bundleId");
        JSONArray componentArray = bundleObj.optJSONArray("componentNames");
        // Empty or missing entries in componentNames are dropped, so the list holds only non-empty
        // ids and stays empty when the array is absent.
        if (componentArray != null) {
            for (int i = 0; i < componentArray.length(); i++) {
                String componentId = componentArray.optString(i);
                if (!TextUtils.isEmpty(componentId)) {
                    entry.componentNames.add(componentId);
                }
            }
        }
        entry.updateType = bundleObj.optString("updateType");
        entry.forceUpdate = bundleObj.optString("forceUpdate");
        entry.nativeLoading = bundleObj.optString("nativeLoading", "0");
        entry.version = bundleObj.optString("version");
        entry.rnMaxVer = bundleObj.optString("max_rnver");
        entry.rnMinVer = bundleObj.optString("min_rnver");
        entry.bundleFileMd5 = bundleObj.optString("bundleMd5");
        entry.displayVersion = bundleObj.optString("bundleVersion");
        entry.description = bundleObj.optString("description");
        entry.isDev = bundleObj.optString("isDev");
        entry.prior = bundleObj.optString("prior");
        entry.needNightMask = bundleObj.optString("isNeedNightMask", "0");
        if (TextUtils.isEmpty(entry.rnMinVer)) {
            entry.rnMinVer = "0.0.0.0";
        }
        if (TextUtils.isEmpty(entry.rnMaxVer)) {
            entry.rnMaxVer = "255.255.255.255";
        }
        return entry;
    }

    /**
     * Returns "{}" for a null entry; if a put throws, the fields written before it are kept and
     * that partial object is returned.
     */
    public static String toJson(BundleManifest entry) {
        JSONObject customInfoObj = new JSONObject();
        if (entry != null) {
            try {
                customInfoObj.put("bundleId", entry.bundleId);
                JSONArray componentArray = new JSONArray();
                for (String id : entry.componentNames) {
                    componentArray.put(id);
                }
                customInfoObj.put("componentNames", componentArray);
                customInfoObj.put("updateType", entry.updateType);
                customInfoObj.put("forceUpdate", entry.forceUpdate);
                customInfoObj.put("nativeLoading", entry.nativeLoading);
                customInfoObj.put("version", entry.version);
                customInfoObj.put("max_rnver", entry.rnMaxVer);
                customInfoObj.put("min_rnver", entry.rnMinVer);
                customInfoObj.put("bundleMd5", entry.bundleFileMd5);
                customInfoObj.put("bundleVersion", entry.displayVersion);
                customInfoObj.put("description", entry.description);
                customInfoObj.put("isDev", entry.isDev);
                customInfoObj.put("prior", entry.prior);
                customInfoObj.put("isNeedNightMask", entry.needNightMask);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return customInfoObj.toString();
    }

    /**
     * Returns null for a null entry. Only the identity, version, update and checksum fields are
     * copied; nativeLoading, isDev, prior and needNightMask are left out. componentNames is the
     * same list object, so a change made through either side shows in both.
     */
    public static ReactBundleInfo toReactBundleInfo(BundleManifest entry) {
        ReactBundleInfo info = null;
        if (entry != null) {
            info = new ReactBundleInfo();
            info.bundleId = entry.bundleId;
            info.version = entry.version;
            info.displayVersion = entry.displayVersion;
            info.componentNames = entry.componentNames;
            info.updateType = entry.updateType;
            info.forceUpdate = entry.forceUpdate;
            info.rnMaxVer = entry.rnMaxVer;
            info.rnMinVer = entry.rnMinVer;
            info.bundleFileMd5 = entry.bundleFileMd5;
            info.description = entry.description;
        }
        return info;
    }
}
