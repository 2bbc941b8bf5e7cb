/*
 * Posts the text given to content as a text/plain UTF-8 body, with the inherited url, tag and
 * headers.
 */
package com.baidu.duer.dcs.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST whose body is plain text (UTF-8).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content = "";

    public PostStringBuilder content(String content) {
        // null is stored as "", so build always has text and posts an empty body.
        this.content = content == null ? "" : content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder().post(RequestBody.create(MEDIA_TYPE_PLAIN, content)).build(), id);
    }
}
