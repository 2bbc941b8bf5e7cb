/*
 * Parses one order-filter category from a JSON string into an id, a title and a list of id/name
 * filter items, giving null when the input is null or cannot be parsed.
 */
package com.baidu.searchbox.personalcenter.orders.model;

import com.baidu.searchbox.util.OrderDebugLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterCategory {

    public String categoryId;
    public String title;
    public List<FilterItem> dataList;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDataList(List<FilterItem> dataList) {
        this.dataList = dataList;
    }
    /**
     * This is an inner (non-static) class, so each item is created through an enclosing category
     * instance.
     */
    public class FilterItem {
        public String mId;
        public String mName;
        public FilterItem (String id, String name) {
            mId = id;
            mName = name;
        }
    }

    public static FilterCategory fromJson(String json) {
        if (json == null) {
            return null;
        }
        FilterCategory category = new FilterCategory();
        try {
            JSONObject object = new JSONObject(json);
            // Any missing key, wrong value type or malformed text throws JSONException, which is
            // caught below.
            String categoryId = object.getString("id");
            String title = object.getString("text");
            JSONArray array = object.getJSONArray("list");
            String name;
            String id;
            List<FilterItem> dataList = new ArrayList<>();
            for (int i = 0; i < array.length() ; i++) {
                JSONObject item = array.getJSONObject(i);
                id = item.getString("id");
                name = item.getString("name");
                // Uses the category being built as the enclosing instance, which an inner class
                // requires.
                FilterItem filterItem = category.new FilterItem(id, name);
                dataList.add(filterItem);
            }
            // The fields are set only after every item has parsed.
            category.setCategoryId(categoryId);
            category.setTitle(title);
            category.setDataList(dataList);
        } catch (JSONException e) {
            OrderDebugLogger.log("订单筛选 json 数据为空...");
            e.printStackTrace();
            // On failure the caller gets null rather than a partly filled category.
            category = null;
        }
        return category;
    }
}
