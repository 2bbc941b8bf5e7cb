// Stand-in for the hotfix runtime's (Titan) load table: the JSON head file that names the patch to
// load.
package com.baidu.titan.loader;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderHead {
    public String patchHash;

    public static LoaderHead createFromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            LoaderHead head = new LoaderHead();
            head.patchHash = new JSONObject(json).getString("patchHash");
            return head;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("patchHash", patchHash).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
