/*
 * Holds a raw JSON string, and on parseList fills items with the entries from its "list" array
 * that carry everything a cell needs. As a FunctionCodeSource it can be returned from a command
 * data parser.
 */
package com.baidu.searchbox.navigation.a;

import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具list model
 */
public class NavigationList implements CommandParser.FunctionCodeSource {

    public String json;
    public List<NavigationItem> items;

    public NavigationList(String json) {
        this.json = json;
    }

    /**
     * Returns true whenever "list" is a non-empty array, even if every entry is filtered out and
     * items ends up empty. A missing or empty array, empty text or bad JSON return false and leave
     * items unset.
     */
    public boolean parseList() {
        boolean success = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArrayList = new JSONObject(json).optJSONArray("list");
                if (jsonArrayList != null && jsonArrayList.length() > 0) {
                    items = new ArrayList<>();
                    for (int i = 0; i < jsonArrayList.length(); i++) {
                        NavigationItem item = NavigationItem.parseItemJson(jsonArrayList.getJSONObject(i));
                        // Keeps an entry only if it has a name, a type, a default icon, and either
                        // a scheme or a command, the same pair the click listener dispatches on.
                        if (!TextUtils.isEmpty(item.mName)
                                && !TextUtils.isEmpty(item.mType)
                                && (!TextUtils.isEmpty(item.mScheme) || !TextUtils.isEmpty(item.mCommand))
                                && !TextUtils.isEmpty(item.imgDefault)) {
                            items.add(item);
                        }
                    }
                    success = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
