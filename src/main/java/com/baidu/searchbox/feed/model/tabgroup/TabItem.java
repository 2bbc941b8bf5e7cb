/*
 * Holds one tab of a TabGroup, parsed from and written to JSON, with an optional nested TabInfo
 * read from "tab_info". isValid decides whether the parent group keeps the tab after parseFields.
 */
package com.baidu.searchbox.feed.model.tabgroup;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TabItem {

    public TabInfo tabInfo;
    public String id;
    public String title;
    public String imageUrl;
    public String cmd;
    public String ext;
    public boolean itemRead;
    public boolean hasDisplayed;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Null input leaves all fields untouched; missing string keys become empty strings, and
     * tabInfo is only created when "tab_info" is an object.
     */
    public void parseFields(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            title = json.optString("title");
            imageUrl = json.optString("image");
            cmd = json.optString("cmd");
            ext = json.optString("ext");

            JSONObject tabInfoJson = json.optJSONObject("tab_info");
            if (tabInfoJson != null) {
                tabInfo = new TabInfo();
                tabInfo.parseJson(tabInfoJson);
            }
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("title", title);
            json.put("image", imageUrl);
            json.put("cmd", cmd);
            json.put("ext", ext);
            // Dereferences tabInfo, which every valid tab has since isValid requires it.
            json.put("tab_info", tabInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Requires a non-empty title and image URL plus a present TabInfo that passes its own check;
     * for example a tab with a title but "image":"" is rejected.
     */
    public boolean isValid() {
        boolean isValid = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(imageUrl)
                && tabInfo != null && tabInfo.isValid();

        if (!isValid) {
            if (DEBUG)
                Log.e("TabOptShowInfo", "add tab from outside is not validate !!!");
        }
        return isValid;
    }
}
