/*
 * Builds a HEAD request the same way GetRequest builds a GET. buildUrl puts the params into the
 * query, buildOkRequestBody gives no body, and buildOkRequest picks the HEAD method on the shared
 * okRequestBuilder. A builder can also be made from a built request through newBuilder, which
 * keeps its params.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A HEAD request: only the headers of the answer come back; its params go into the url's query. */
public class HeadRequest extends HttpParaRequest<HeadRequest.HeadRequestBuilder> {

    public HeadRequest(HeadRequestBuilder builder) {
        super(builder);
    }

    @Override
    public HeadRequestBuilder newBuilder() {
        return new HeadRequestBuilder(this, null);
    }

    @Override
    public HeadRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        return new HeadRequestBuilder(this, httpManager);
    }

    @Override
    protected String buildUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        // Falls back to the raw url when it cannot be parsed or there is nothing to add; a bad url
        // then makes makeRequestCall return null.
        if (parsed == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // OkHttp percent-encodes each param and appends it after any query the url already
            // has.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        return null;
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        // The body argument is ignored, as HEAD carries none.
        return okRequestBuilder.head().build();
    }

    public static class HeadRequestBuilder extends HttpRequestParasBuilder<HeadRequestBuilder> {
        public HeadRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public HeadRequestBuilder(HeadRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
        }

        @Override
        public HeadRequest build() {
            return new HeadRequest(this);
        }
    }
}
