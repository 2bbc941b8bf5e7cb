/*
 * Adapts an OkHttp Response to IHttpResponse: status and header lookups pass straight through,
 * while the body and request are wrapped in ResponseBodyImpl and RequestImpl, created anew on each
 * call.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.util.http.IHttpRequest;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.http.IResponseBody;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

public class ResponseImpl implements IHttpResponse {
    public Response mResponse;

    public ResponseImpl(Response response) {
        if (null == response) {
            throw new RuntimeException("response can not be null");
        }
        this.mResponse = response;
    }

    @Override
    public boolean isSuccessful() {
        return mResponse.isSuccessful();
    }

    @Override
    public int code() {
        return mResponse.code();
    }

    @Override
    public IResponseBody body() {
        // Each call wraps the same underlying body, so its content can still be read only once.
        return new ResponseBodyImpl(mResponse.body());
    }

    @Override
    public IHttpRequest request() {
        return new RequestImpl(mResponse.request());
    }

    @Override
    public String header(String name) {
        return mResponse.header(name);
    }

    @Override
    public Map<String, String> headers() {
        // When a name repeats, each later put replaces the earlier value, so only the last one
        // survives; two Set-Cookie lines give one entry. Names keep their received case, so
        // lookups in this map are case-sensitive.
        Map<String, String> result = new HashMap<String, String>();
        Headers headers = mResponse.headers();
        for (int i = 0; i < headers.size(); i++) {
            result.put(headers.name(i), headers.value(i));
        }
        return result;
    }

}
