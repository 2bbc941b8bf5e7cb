/*
 * Puts the map given to multiParts into a form-data body and posts it with the inherited url, tag
 * and headers.
 */
package com.baidu.duer.dcs.okhttp.builder;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart/form-data POST: one part per entry, named by its key, in the map's order.
 */
public class PostMultipartBuilder extends OkHttpRequestBuilder<PostMultipartBuilder> {
    private Map<String, RequestBody> multiParts;

    public PostMultipartBuilder multiParts(Map<String, RequestBody> multiParts) {
        this.multiParts = multiParts;
        return this;
    }

    @Override
    public RequestCall build() {
        // With a null or empty map no part is added, and OkHttp's MultipartBody build throws
        // IllegalStateException for a multipart body with no parts.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (multiParts != null) {
            for (Map.Entry<String, RequestBody> part : multiParts.entrySet()) {
                // Each part keeps the content type of its own RequestBody.
                body.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + part.getKey() + "\""),
                        part.getValue());
            }
        }
        return new RequestCall(requestBuilder().post(body.build()).build(), id);
    }
}
