/*
 * Builds the order-filter setup from a response object: a version number plus the filter
 * categories found under orderfilter.dataset. Each dataset entry is passed to
 * FilterCategory.fromJson as text. Entries that fail to parse are skipped, so the result keeps
 * only the categories that parsed fully.
 */
package com.baidu.searchbox.personalcenter.orders.model;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFilter {
    public int version;
    /**
     * Starts as an empty list so fromJson can add to it directly; setDataList replaces the
     * reference instead of copying into it.
     */
    public ArrayList<FilterCategory> mDataList = new ArrayList<>();

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public ArrayList<FilterCategory> getDataList () {
        return mDataList;
    }

    public void setDataList(ArrayList<FilterCategory> dataList) {
        mDataList = dataList;
    }

    public static OrderFilter fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        OrderFilter orderFilter = null;
        JSONObject orderFilterJson = json.optJSONObject("orderfilter");
        if (orderFilterJson != null) {
            orderFilter = new OrderFilter();
            // A missing or non-numeric version reads as -1.
            orderFilter.setVersion(orderFilterJson.optInt("version", -1));
            JSONArray dataSet = orderFilterJson.optJSONArray("dataset");
            if (dataSet != null) {
                FilterCategory filterCategory;
                int dataSize = dataSet.length();
                for (int i = 0; i < dataSize; i++) {
                    try {
                        JSONObject dataObject = dataSet.getJSONObject(i);
                        // The entry is turned back into a string because FilterCategory.fromJson
                        // parses from text; a null result drops only this category.
                        filterCategory = FilterCategory.fromJson(dataObject.toString());
                        if (filterCategory != null) {
                            orderFilter.mDataList.add(filterCategory);
                        } else {
                            if (AppContextHolder.DEBUG) {
                                Log.e("OrderFilterDataList", "some data has error.");
                            }
                        }
                    } catch (JSONException e) {
                        // A dataset element that is not an object throws here and is skipped, and
                        // the loop moves on to the next index.
                        e.printStackTrace();
                    }
                }
            } else {
                // A missing dataset array makes the whole filter null, while an empty array gives
                // a filter with no categories.
                orderFilter = null;
            }
        }

        return orderFilter;
    }
}
