/*
 * Builds a RequestCall for a GET, carrying over the url, tag, headers and id.
 */
package com.baidu.duer.dcs.okhttp.builder;

/**
 * A GET request.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder().get().build(), id);
    }
}
