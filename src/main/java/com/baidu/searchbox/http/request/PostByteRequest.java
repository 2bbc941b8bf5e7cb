/*
 * Sends a byte array as a POST body. The builder stores the bytes and media type, the constructor
 * copies the references, and buildOkRequestBody turns them into an OkHttp body when
 * HttpRequest.newCall runs. newBuilder makes a builder from a built request that shares the same
 * array.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request whose body is the given bytes (application/octet-stream by default). */
public class PostByteRequest extends HttpRequest<PostByteRequest.PostByteRequestBuilder> {
    private final byte[] content;
    private final String mediaType;

    public PostByteRequest(PostByteRequestBuilder builder) {
        super(builder);
        // The array is kept by reference, so writing into it after build changes what later calls
        // send.
        content = builder.content;
        mediaType = builder.mediaType;
    }

    @Override
    public PostByteRequestBuilder newBuilder() {
        return new PostByteRequestBuilder(this, null);
    }

    @Override
    public PostByteRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        return new PostByteRequestBuilder(this, httpManager);
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        // MediaType.parse returns null for a malformed type, and the body is then sent without a
        // Content-Type.
        MediaType type = MediaType.parse(mediaType == null ? "application/octet-stream" : mediaType);
        // Null content sends an empty body rather than failing.
        return RequestBody.create(type, content == null ? new byte[0] : content);
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        // The body argument is the one that buildOkRequestBody has just made.
        return okRequestBuilder.post(body).build();
    }

    public static class PostByteRequestBuilder extends HttpRequest.HttpRequestBuilder<PostByteRequestBuilder> {
        private byte[] content;
        private String mediaType;

        public PostByteRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public PostByteRequestBuilder(PostByteRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
            content = request.content;
            mediaType = request.mediaType;
        }

        public PostByteRequestBuilder content(byte[] content) {
            this.content = content;
            return this;
        }

        public PostByteRequestBuilder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public PostByteRequest build() {
            return new PostByteRequest(this);
        }
    }
}
