/*
 * A plain record of one request's network steps, filled in field by field and flattened by
 * toUBCJson into a JSONObject whose keys follow the field names. Timestamps start at 0, and the
 * lengths and status code start at -1, until they are set.
 */
package com.baidu.searchbox.http.statistics;

import org.json.JSONException;
import org.json.JSONObject;

/** What was seen of one request on the network. */
public class NetworkStatRecord {
    public String url;
    public String protocol;
    public String remoteIP;
    public String localIP;
    public long startTs;
    public long connTs;
    public long dnsStartTs;
    public long dnsEndTs;
    public JSONObject dnsDetail;
    public long sendHeaderTs;
    public long receiveHeaderTs;
    public long responseTs;
    public long finishedTs;
    public long failTs;
    public String clientIP;
    public String errheaders;
    public String netType;
    /**
     * -1 marks a length or status not yet known, so it is not mistaken for a real zero-byte body.
     */
    public long requestBodyLength = -1;
    public long responseLength = -1;
    public int statusCode = -1;
    public Exception exception;

    /** The record as the statistics carry it. */
    public JSONObject toUBCJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("protocol", protocol);
            json.put("remoteIP", remoteIP);
            json.put("localIP", localIP);
            json.put("startTs", startTs);
            json.put("connTs", connTs);
            json.put("dnsStartTs", dnsStartTs);
            json.put("dnsEndTs", dnsEndTs);
            // JSONObject.put with a null value removes the key, so a null string or dnsDetail is
            // simply absent from the output.
            json.put("dnsDetail", dnsDetail);
            json.put("sendHeaderTs", sendHeaderTs);
            json.put("receiveHeaderTs", receiveHeaderTs);
            json.put("responseTs", responseTs);
            // The key is finishTs although the field is finishedTs.
            json.put("finishTs", finishedTs);
            json.put("failTs", failTs);
            json.put("clientIP", clientIP);
            json.put("errheaders", errheaders);
            json.put("netType", netType);
            json.put("requestBodyLength", requestBodyLength);
            json.put("responseLength", responseLength);
            json.put("statusCode", statusCode);
            if (exception != null) {
                // Only the exception's toString, its class name and message, is carried, not the
                // object.
                json.put("exception", exception.toString());
            }
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
        return json;
    }
}
