/*
 * Describes a sent request by its URL and an arbitrary tag object.
 */
package com.baidu.duer.dcs.util.http;

public interface IHttpRequest {
    HttpUrlInterface url();

    Object tag();
}
