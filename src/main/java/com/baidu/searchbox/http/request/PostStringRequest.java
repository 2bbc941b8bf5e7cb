/*
 * Sends a string as a POST body. The builder stores the text and the media type string, and
 * buildOkRequestBody turns them into an OkHttp body when HttpRequest.newCall runs. newBuilder
 * copies both back into a builder, so a request can be resent with changes.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request whose body is a text, of the given media type (plain text by default). */
public class PostStringRequest extends HttpRequest<PostStringRequest.PostStringRequestBuilder> {
    private final String content;
    private final String mediaType;

    public PostStringRequest(PostStringRequestBuilder builder) {
        super(builder);
        content = builder.content;
        mediaType = builder.mediaType;
    }

    @Override
    public PostStringRequestBuilder newBuilder() {
        return new PostStringRequestBuilder(this, null);
    }

    @Override
    public PostStringRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        return new PostStringRequestBuilder(this, httpManager);
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        // A malformed type string parses to null, which leaves the body without a Content-Type.
        MediaType type = MediaType.parse(mediaType == null ? "text/plain; charset=utf-8" : mediaType);
        // Null content posts an empty string. OkHttp encodes the text in the type's charset, or in
        // UTF-8 when the type names none.
        return RequestBody.create(type, content == null ? "" : content);
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        // The body here is the one buildOkRequestBody built just before.
        return okRequestBuilder.post(body).build();
    }

    public static class PostStringRequestBuilder extends HttpRequest.HttpRequestBuilder<PostStringRequestBuilder> {
        private String content;
        private String mediaType;

        public PostStringRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public PostStringRequestBuilder(PostStringRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
            // The text and type are copied from the source request, so a resend keeps them unless
            // they are set again.
            content = request.content;
            mediaType = request.mediaType;
        }

        public PostStringRequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringRequestBuilder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public PostStringRequest build() {
            return new PostStringRequest(this);
        }
    }
}
