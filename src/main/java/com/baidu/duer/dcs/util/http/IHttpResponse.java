/*
 * Gives a response's status code, success flag, headers, body and originating request.
 */
package com.baidu.duer.dcs.util.http;

import java.util.Map;

public interface IHttpResponse {

    IHttpRequest request();

    int code();

    boolean isSuccessful();

    Map<String, String> headers();

    IResponseBody body();

    String header(String key);
}
