/*
 * Builds a GET request whose params go into the url's query when HttpRequest.newCall asks buildUrl
 * for the address; no body is sent. The params are kept in insertion order by HttpParaRequest.
 * GetRequestBuilder gathers the url, headers and params. newBuilder copies a built request back
 * into a builder so it can be reused.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A GET request; its params go into the url's query. */
public class GetRequest extends HttpParaRequest<GetRequest.GetRequestBuilder> {

    public GetRequest(GetRequestBuilder builder) {
        super(builder);
    }

    @Override
    public GetRequestBuilder newBuilder() {
        return new GetRequestBuilder(this, null);
    }

    @Override
    public GetRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        return new GetRequestBuilder(this, httpManager);
    }

    @Override
    protected String buildUrl() {
        // An unparseable url, or an empty params map, returns the url untouched; a url OkHttp
        // cannot use then fails later in newCall.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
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
        // The body argument is not used. get() sets the method again on each call because
        // okRequestBuilder is reused across calls.
        return okRequestBuilder.get().build();
    }

    public static class GetRequestBuilder extends HttpRequestParasBuilder<GetRequestBuilder> {
        public GetRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public GetRequestBuilder(GetRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
        }

        /** Adds the params to the url's query. */
        public GetRequestBuilder addUrlParams(Map<String, String> params) {
            // Merges into the existing params; a repeated name takes the new value.
            return addParams(params);
        }

        @Override
        public GetRequest build() {
            return new GetRequest(this);
        }
    }
}
