/*
 * Base for lock-screen item models. Subclasses supply fromJson and toJson and reuse two shared
 * helpers: toBaseJson writes the common fields into a new JSONObject that a subclass then extends,
 * and copyFromJson fills the common fields of a given item from JSON.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LockScreenItemData implements JsonConvertible<LockScreenItemData> {

    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;

    public String cmd;
    public String source;
    public String title = "";

    public String subTitle = "";
    public String desc;
    public String flag;
    public String type;
    public String prefetchImage = "";
    public String mode = "";

    public JSONObject toBaseJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29597, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Writes cmd, source, title, desc, flag, mode and prefetch_image. subTitle and type are
        // not among them, so a subclass must add any of those it needs.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("source", source);
            json.put("title", title);
            json.put("desc", desc);
            json.put("flag", flag);
            json.put("mode", mode);
            json.put("prefetch_image", prefetchImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void copyFromJson(JSONObject json, LockScreenItemData item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(29596, this, json, item) != null) {
            return;
        }
        // Both json and item must be non-null. optString turns a missing key into an empty string
        // rather than null. mode is not read here and keeps whatever value the item already had.
        item.cmd = json.optString("cmd");
        item.source = json.optString("source");
        item.title = json.optString("title");
        item.subTitle = json.optString("subTitle");
        item.desc = json.optString("desc");
        item.flag = json.optString("flag");
        item.prefetchImage = json.optString("prefetch_image");
    }
}
