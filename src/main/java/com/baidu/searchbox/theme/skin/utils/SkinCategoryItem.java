/*
 * Plain holder for one skin category, with an id, an image and a name, that can serialize itself
 * to JSON.
 */
package com.baidu.searchbox.theme.skin.utils;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinCategoryItem {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public String id;
    public String img;
    public String name;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keys match the field names, and with Android's org.json a null field removes its key instead
     * of writing null. A JSONException is logged only in debug builds, and the partly filled
     * object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.id);
            json.put("img", this.img);
            json.put("name", this.name);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("SkinCategoryItem", "SkinCategoryItem toJSONObject error: " + e);
            }
        }
        return json;
    }
}
