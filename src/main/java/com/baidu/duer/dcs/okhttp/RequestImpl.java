/*
 * Wraps an OkHttp Request behind IHttpRequest, returning a new HttpUrlImpl for its URL on each
 * call and its tag unchanged.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.util.http.HttpUrlInterface;
import com.baidu.duer.dcs.util.http.IHttpRequest;

import okhttp3.Request;

public class RequestImpl implements IHttpRequest {
    public Request mRequest;

    public RequestImpl(Request request) {
        // Rejects null at construction so url() and tag() can use mRequest without checks.
        if (null == request) {
            throw new RuntimeException("request can not be null");
        }
        this.mRequest = request;
    }

    @Override
    public HttpUrlInterface url() {
        return new HttpUrlImpl(mRequest.url());
    }

    @Override
    public Object tag() {
        return mRequest.tag();
    }
}
