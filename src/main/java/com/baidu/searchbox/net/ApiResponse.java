/*
 * Turns the server's JSON envelope into an object: the text or JSONObject is read once into the
 * error code, message, timestamp, request id and "data" object. The many data getters all return
 * that same "data" object. getNavigation and its aliases reach two levels into it and hand that
 * node to NavigationResponse.parse.
 */
package com.baidu.searchbox.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope of the app server's JSON answers:
 * {"errno": 0, "errmsg": "", "timestamp": 0, "requestid": "", "data": {service: {action: {...}}}}.
 * An errno of 0 means success; -1 means the answer had none.
 */
public class ApiResponse {
    private int mErrorCode = -1;
    private String mErrorMessage;
    private long mTimestamp;
    private String mRequestId;
    private JSONObject mData;

    /** The answer in text, or null when it is not a JSON object. */
    public static ApiResponse parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Text that is not a JSON object, such as "[1]", makes the JSONObject constructor
            // throw, so the caller gets null rather than an empty response.
            return parse(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public static ApiResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ApiResponse response = new ApiResponse();
        // With -1 as the fallback, an answer like {"data":{}} with no errno reads as -1, never as
        // success.
        response.setErrorCode(json.optInt("errno", -1));
        // optString gives "" for a missing key, so a parsed response never has a null message or
        // request id.
        response.setErrorMessage(json.optString("errmsg"));
        response.setTimestamp(json.optLong("timestamp"));
        response.setRequestId(json.optString("requestid"));
        // A "data" value that is not an object, such as an array, also leaves mData null.
        response.mData = json.optJSONObject("data");
        return response;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    /** The "data" object, or null when there is none. */
    public JSONObject getData() {
        return mData;
    }

    /**
     * These getters share one reference, so a change made through any of them shows in all.
     */
    public JSONObject getJsonData() {
        return mData;
    }

    public JSONObject getDataJson() {
        return mData;
    }

    public JSONObject getDataObject() {
        return mData;
    }

    public JSONObject getResultJson() {
        return mData;
    }

    public JSONObject getResponseJson() {
        return mData;
    }

    public JSONObject getContentJson() {
        return mData;
    }

    /** The answer of one action of one service: data[service][action], or null. */
    public NavigationResponse getNavigation(String service, String action) {
        if (mData == null) {
            return null;
        }
        JSONObject serviceJson = mData.optJSONObject(service);
        // For data {"s":{"a":{...}}}, getNavigation("s","a") parses the inner object; a missing
        // "s" gives null, and a missing "a" passes null on to NavigationResponse.parse.
        return serviceJson == null ? null : NavigationResponse.parse(serviceJson.optJSONObject(action));
    }

    public NavigationResponse getActionResponse(String service, String action) {
        return getNavigation(service, action);
    }

    public NavigationResponse getActionData(String service, String action) {
        return getNavigation(service, action);
    }

    public NavigationResponse getResponse(String service, String action) {
        return getNavigation(service, action);
    }
}
