/*
 * Holds one navigation entry's display name, type, scheme, command and default icon URL, read from
 * a JSON object.
 */
package com.baidu.searchbox.navigation.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具bean
 */
public class NavigationItem {

    public String mName;
    public String mType;
    public String mScheme;
    public String imgDefault;
    public String mCommand;

    /**
     * Serializes the object back to text and reuses parseItem, so both entry points share one set
     * of key names.
     */
    public static NavigationItem parseItemJson(JSONObject jsonObject) {
        return parseItem(jsonObject.toString());
    }

    /**
     * Returns null for an empty string or for text that is not a JSON object. Missing keys become
     * empty strings through optString rather than null.
     */
    public static NavigationItem parseItem(String jsonStr) {
        NavigationItem mapItem = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                mapItem = new NavigationItem();
                mapItem.mName = jsonObject.optString("name");
                mapItem.mType = jsonObject.optString("type");
                mapItem.mScheme = jsonObject.optString("scheme");
                mapItem.mCommand = jsonObject.optString("command");
                mapItem.imgDefault = jsonObject.optString("img_default");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mapItem;
    }
}
