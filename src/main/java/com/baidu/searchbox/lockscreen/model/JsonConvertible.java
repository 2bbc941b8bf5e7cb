/*
 * Contract for models that parse themselves from a JSONObject and serialize back to one.
 */
package com.baidu.searchbox.lockscreen.model;

import org.json.JSONObject;

public interface JsonConvertible<T> {

    T fromJson(JSONObject json);

    JSONObject toJson();
}
