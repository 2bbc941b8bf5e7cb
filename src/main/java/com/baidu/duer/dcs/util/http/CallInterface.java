/*
 * Exposes the request behind a call, as an IHttpRequest.
 */
package com.baidu.duer.dcs.util.http;

public interface CallInterface {
    IHttpRequest request();
}
