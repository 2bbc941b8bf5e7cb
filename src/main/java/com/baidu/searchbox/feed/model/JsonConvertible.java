/*
 * Contract for objects that can render themselves as a JSON object.
 */
package com.baidu.searchbox.feed.model;

import org.json.JSONObject;

public interface JsonConvertible<T> {
    JSONObject toJson();
}
