package com.baidu.nettest.android.data.targetinfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The times of one request to an http(s) target, in milliseconds; -1 when that step failed.
 */
public class OneTestRes {
    public short buildConSpend;
    public short sslHandshakeSpend;
    public short firstByteSpend = -1;
    public short totalSpend = -1;
    public int statusCode = -1;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("con", buildConSpend);
        json.put("ssl", sslHandshakeSpend);
        json.put("first", firstByteSpend);
        json.put("total", totalSpend);
        json.put("code", statusCode);
        return json;
    }
}
