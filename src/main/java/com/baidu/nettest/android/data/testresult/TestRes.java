package com.baidu.nettest.android.data.testresult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of one target's test, sent as JSON.
 */
public abstract class TestRes {
    protected String host;

    public void setHost(String host) {
        this.host = host;
    }

    public abstract String getTestType();

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", getTestType());
        json.put("host", host);
        return json;
    }
}
