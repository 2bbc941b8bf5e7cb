package com.baidu.duer.dcs.devicemodule.httprequest.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The HttpRequestFailed event: the token of the failed DoHttpRequest directive, the reason and
 * the error message.
 */
public class HttpRequestFailedPayload extends Payload {
    public String token;
    public String reason;
    public String errorMessage;
}
