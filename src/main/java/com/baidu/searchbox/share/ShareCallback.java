/*
 * Receives one share's events: start, a JSON object or array result, cancel, or error.
 */
package com.baidu.searchbox.share;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ShareCallback {

    void onStart();

    void onObjectSuccess(JSONObject json);

    void onArraySuccess(JSONArray arr);

    void onCancel();

    void onError(ShareException t);
}
