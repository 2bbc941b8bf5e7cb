/*
 * Reads a recommendation block from JSON, taking the title from "name" and building one
 * LastPageRecommendItem per entry of the "list" array. mValid records whether the parse succeeded.
 * The last-page view then reads the parsed data through getTitle, length and getItem.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendData extends LastPageItem {
    public String mTitle;
    public List<LastPageRecommendItem> items;

    public RecommendData() {
        items = new ArrayList<LastPageRecommendItem>();
    }

    /**
     * A null object returns false and leaves mTitle and items as they were. A missing "name" or
     * "list" throws JSONException, which also returns false. Items added before the exception stay
     * in the list.
     */
    public boolean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            mValid = false;
            return mValid;
        }
        try {
            mTitle = jsonObject.getString("name");
            JSONArray recommends = jsonObject.getJSONArray("list");

            // Entries that fail parse are skipped. An empty list is still valid, but a
            // non-object element fails the whole parse.
            for (int index = 0; index < recommends.length(); index++) {
                JSONObject recommend = recommends.getJSONObject(index);
                LastPageRecommendItem item = new LastPageRecommendItem();

                if (item.parse(recommend)) {
                    items.add(item);
                }
            }
            mValid = true;
        } catch (JSONException e) {
            e.printStackTrace();
            mValid = false;
            return mValid;
        }
        return mValid;
    }

    public String getTitle() {
        return mTitle;
    }

    public int length() {
        return items.size();
    }

    /**
     * An index at or past the end returns null rather than throwing: with two items, index 2 gives
     * null.
     */
    public LastPageRecommendItem getItem(int index) {
        if (index < items.size()) {
            return items.get(index);
        }
        return null;
    }
}
