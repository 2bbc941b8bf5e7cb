/*
 * Turns one plugin entry of a server reply, a JSON object, into a PluginNetData, or into null when
 * the entry is skipped. parsePlugin reads each field with a default and cleans text through
 * getValidString. It derives enable from the version and the disable list via isEnable and
 * parseDisable. An entry is skipped when pkg is missing or empty, a number does not parse, min_v
 * exceeds version, or the package is already in the caller's list.
 */
package com.baidu.searchbox.aps.net;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginActionTaskHelper {
    public static Interceptable $ic;
    public static final String TAG = "PluginActionTaskHelper";

    /**
     * Treats null, empty and the literal text "null" in any letter case (for example "NULL") as
     * missing and returns "" for them; anything else comes back unchanged.
     */
    public static String getValidString(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40233, null, str)) != null) {
            return (String) invokeL.objValue;
        }
        return (TextUtils.isEmpty(str) || TextUtils.equals("null", str.toLowerCase())) ? "" : str;
    }

    /**
     * A plugin is disabled when the disable list holds its version or holds -1, which disables
     * every version; for example version 5 with ["3","5"] is disabled, while with ["3"] it stays
     * enabled.
     */
    public static boolean isEnable(long l, String str) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(40234, null, new Object[]{Long.valueOf(l), str})) != null) {
            return invokeCommon.booleanValue;
        }
        Set<Long> parseDisable = parseDisable(str);
        return (parseDisable.contains(-1L) || parseDisable.contains(Long.valueOf(l))) ? false : true;
    }

    /**
     * Parses a JSON array of version numbers, given as strings or numbers, into a set; empty input
     * gives an empty set. A malformed array or element stops parsing but keeps what was already
     * read, so ["3","x","5"] gives {3}. If -1 is present the set collapses to just {-1}.
     */
    public static Set<Long> parseDisable(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40235, null, str)) != null) {
            return (Set) invokeL.objValue;
        }
        HashSet<Long> hashSet = new HashSet<>();
        if (TextUtils.isEmpty(str)) {
            return hashSet;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                hashSet.add(Long.valueOf(jSONArray.getString(i)));
            }
        } catch (JSONException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        } catch (NumberFormatException e2) {
            if (BaseConfiger.isDebug()) {
                e2.printStackTrace();
            }
        }
        if (hashSet.contains(-1L)) {
            hashSet.clear();
            hashSet.add(-1L);
        }
        return hashSet;
    }

    /**
     * The list holds plugins accepted earlier, so the first entry for a package wins and later
     * ones return null.
     */
    public static Plugin parsePlugin(List<Plugin> list, JSONObject jSONObject) {
        InterceptResult invokeLL;
        String optString;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(40236, null, list, jSONObject)) != null) {
            return (Plugin) invokeLL.objValue;
        }
        try {
            String string = jSONObject.getString("pkg");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            PluginNetData pluginNetData = new PluginNetData(string);
            pluginNetData.name = getValidString(jSONObject.optString("name", ""));
            pluginNetData.description = getValidString(jSONObject.optString("description", ""));
            // Flags are true only for the exact string "1"; accessable, removable and visible
            // default to on, while realtime_upload and force default to off.
            pluginNetData.accessable = "1".equals(jSONObject.optString("accessable", "1"));
            pluginNetData.iconUrl = getValidString(jSONObject.optString("icon_normal", ""));
            pluginNetData.downloadUrl = getValidString(jSONObject.optString("download_url", ""));
            pluginNetData.removable = "1".equals(jSONObject.optString("removable", "1"));
            // version, update_v and min_v default to 0; text that is not an integer, such as
            // "1.2", throws NumberFormatException, which rejects the whole entry.
            pluginNetData.version = Long.valueOf(jSONObject.optString("version", "0")).longValue();
            pluginNetData.signature = getValidString(jSONObject.optString("signature", ""));
            // behavior is kept as the JSON text of the nested object, or as "" when it is absent
            // or not an object.
            JSONObject optJSONObject = jSONObject.optJSONObject("behavior");
            if (optJSONObject != null) {
                optString = optJSONObject.toString();
            } else {
                optString = "";
            }
            pluginNetData.behavior = optString;
            pluginNetData.visible = "1".equals(jSONObject.optString("visible", "1"));
            pluginNetData.updateVersion = Long.valueOf(jSONObject.optString("update_v", "0")).longValue();
            pluginNetData.installTip = getValidString(jSONObject.optString("install_tip", ""));
            pluginNetData.fullApkMd5 = getValidString(jSONObject.optString("md5", ""));
            pluginNetData.invokeMethods = getValidString(jSONObject.optString("invoke_methods", ""));
            pluginNetData.dependence = getValidString(jSONObject.optString("dependence", ""));
            String validString = getValidString(jSONObject.optString("max_cache", ""));
            // max_cache defaults to 10 when it is missing, empty or "null"; a value that does not
            // parse rejects the entry.
            int i = 10;
            if (!TextUtils.isEmpty(validString)) {
                i = Integer.valueOf(validString).intValue();
            }
            pluginNetData.maxCache = i;
            pluginNetData.patchUrl = getValidString(jSONObject.optString("patch_url", ""));
            pluginNetData.patchMd5 = getValidString(jSONObject.optString("patch_md5", ""));
            pluginNetData.apkSize = getValidString(jSONObject.optString("apk_size", ""));
            pluginNetData.realtimeUpload = "1".equals(jSONObject.optString("realtime_upload", "0"));
            pluginNetData.minVersion = Long.valueOf(jSONObject.optString("min_v", "0")).longValue();
            pluginNetData.disable = getValidString(jSONObject.optString("disable", ""));
            pluginNetData.enable = isEnable(pluginNetData.version, pluginNetData.disable);
            pluginNetData.broken = false;
            pluginNetData.force = "1".equals(jSONObject.optString("force", "0"));
            pluginNetData.needRemove = false;
            pluginNetData.cmdList = getValidString(jSONObject.optString("cmd_list", ""));
            // An entry whose minimum version is above its own version, for example min_v 5 with
            // version 3, is dropped.
            if (pluginNetData.minVersion > pluginNetData.version) {
                return null;
            }
            for (Plugin plugin : list) {
                if (plugin != null && TextUtils.equals(string, plugin.getPackageName())) {
                    return null;
                }
            }
            if (BaseConfiger.isDebug()) {
                Log.d("PluginActionTaskHelper", "parsePlugin: " + pluginNetData.toString());
            }
            return pluginNetData;
        } catch (JSONException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
                return null;
            }
            return null;
        } catch (NumberFormatException e2) {
            if (BaseConfiger.isDebug()) {
                e2.printStackTrace();
                return null;
            }
            return null;
        }
    }
}
