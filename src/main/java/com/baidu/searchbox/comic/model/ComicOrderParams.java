/*
 * Copies every top-level key of an order JSON object into a string map and keeps the orderId value
 * separately for direct access.
 */
package com.baidu.searchbox.comic.model;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * A simplified type for order model.
 */
public class ComicOrderParams {
    // 使用 hashmap 来承载订单参数
    private HashMap<String, String> mParams = new HashMap<>();
    // 订单id 单独列出
    private String mOrderId;

    public ComicOrderParams(JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString turns non-string values into text, so a nested object is stored as its
            // JSON string.
            String value = jsonObject.optString(key);
            mParams.put(key, value);
        }
        // Null when the JSON has no orderId key.
        mOrderId = mParams.get("orderId");
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
