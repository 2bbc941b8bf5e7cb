package com.baidu.searchbox.personalcenter.tips;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item groups of the personal center with their version ("g_t"), in the form they are cached
 * in.
 */
public class GroupData {
    private final String versionCode;
    private final JSONArray groups;

    public GroupData(String versionCode, JSONArray groups) {
        this.versionCode = versionCode;
        this.groups = groups;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public JSONArray getGroups() {
        return groups;
    }

    public String toJsonString() {
        JSONObject root = new JSONObject();
        try {
            root.put("g_t", versionCode);
            root.put("groups", groups);
        } catch (JSONException e) {
            return null;
        }
        return root.toString();
    }
}
