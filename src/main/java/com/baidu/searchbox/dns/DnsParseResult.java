package com.baidu.searchbox.dns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The addresses a host name resolved to, and how they were found. */
public class DnsParseResult {
    /** Found by the system resolver. */
    public static final int TYPE_LOCAL = 0;
    /** Found by the http dns service. */
    public static final int TYPE_HTTP = 1;

    private final String mHost;
    private final List<String> mIpList;
    private final int mType;

    public DnsParseResult(String host, List<String> ipList, int type) {
        mHost = host;
        mIpList = ipList;
        mType = type;
    }

    public List<String> getIpList() {
        return mIpList;
    }

    public int getType() {
        return mType;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("host", mHost);
            json.put("type", mType);
            json.put("ips", new JSONArray(mIpList));
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
        return json;
    }
}
