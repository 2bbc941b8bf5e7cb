package com.baidu.duer.dcs.devicemodule.httprequest.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.Map;

/**
 * The HttpRequestSucceeded event: the answer to a DoHttpRequest directive (token, status code,
 * headers and body).
 */
public class HttpRequestSucceededPayload extends Payload {
    public String token;
    public String code;
    public Map<String, String> headers;
    public Body body;

    /** The answer body: dataType "TEXT" or "BASE64_ENCODED_BINARY", and the data. */
    public static class Body {
        public String dataType;
        public String data;
    }
}
