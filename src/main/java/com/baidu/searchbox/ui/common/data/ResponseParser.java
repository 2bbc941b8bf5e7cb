/*
 * Reads a response stream into a JSONObject for the requester that NetRequest.acquire builds.
 */
package com.baidu.searchbox.ui.common.data;

import com.baidu.searchbox.util.AppLog;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

import org.json.JSONObject;

public class ResponseParser implements com.baidu.searchbox.net.request.ResponseParser {

    public final NetRequest request;

    public ResponseParser(NetRequest request) {
        this.request = request;
    }

    @Override
    public Object parse(Object data) {
        // The argument must be an InputStream; any other type throws ClassCastException.
        return parseStream((InputStream) data);
    }

    public JSONObject parseStream(InputStream stream) {
        JSONObject json = null;
        try {
            json = new JSONObject(Utility.getStringFromInput(stream));
        } catch (Exception e) {
            AppLog.e(NetRequest.class.getSimpleName(), "parseResponse", e);
        }
        return json;
    }

}
