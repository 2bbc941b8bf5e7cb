/*
 * Models a feed card holding a list of tab items, read from and written to JSON under the
 * group_index and items keys. Parsing fills the inherited fields first, then keeps only the items
 * that pass isValid. getTagNames lazily collects the items' image URLs into the inherited tag
 * list.
 */
package com.baidu.searchbox.feed.model.tabgroup;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabGroup extends FeedItemData {

    public List<TabItem> items;


    public int groupIndex;

    @Override
    public ArrayList<String> getTagNames() {
        // Fills the list only when it exists and is still empty, so repeated calls add no
        // duplicates. If no item has an image URL, the scan runs again on every call.
        if (tagNames != null && tagNames.size() == 0 && items != null && items.size() > 0) {
            for (TabItem item : items) {
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    tagNames.add(item.imageUrl);
                }
            }
        }
        return tagNames;
    }

    public FeedItemData createFromJson(JSONObject json) {
        if (json == null) return null;
        parseFields(json);
        return this;
    }


    private void parseFields(JSONObject json) {
        if (json == null) return;

        super.fillFromJson(json, this);

        groupIndex = json.optInt("group_index", 0);

        JSONArray jsonTabs = json.optJSONArray("items");
        // An absent or empty array leaves items unchanged, which is null on a fresh object.
        if (jsonTabs != null && jsonTabs.length() > 0) {
            int count = jsonTabs.length();
            items = new ArrayList<TabItem>(count);
            for (int j = 0; j < count; j++) {
                TabItem item = new TabItem();
                item.parseFields(jsonTabs.optJSONObject(j));
                if (item.isValid())
                    items.add(item);
            }
        }
    }


    /**
     * Expects a non-null group, and is true only when at least one valid item was kept.
     */
    public static boolean hasItems(TabGroup group) {
        return group.items != null && group.items.size() > 0;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson2();
        try {
            JSONArray jsonTabs = new JSONArray();
            if (items != null && items.size() > 0) {
                int count = items.size();
                for(int i = 0; i < count; i++) {
                    TabItem item = items.get(i);
                    jsonTabs.put( item.toJson() );
                }
            }

            json.put("group_index", groupIndex);
            json.put("items", jsonTabs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
