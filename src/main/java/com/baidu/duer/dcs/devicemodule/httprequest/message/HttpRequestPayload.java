package com.baidu.duer.dcs.devicemodule.httprequest.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.Map;

/**
 * The DoHttpRequest directive: the request the device makes for the server, and the token that
 * its answer event carries back.
 */
public class HttpRequestPayload extends Payload {
    public String token;
    public String method;
    public String url;
    public Map<String, String> headers;
    public Body body;

    /** The request body: dataType "TEXT" or "BASE64_ENCODED_BINARY", and the data. */
    public static class Body {
        public String dataType;
        public String data;
    }
}
