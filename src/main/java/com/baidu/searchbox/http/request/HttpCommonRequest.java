/*
 * Base for requests whose body is set directly as an OkHttp RequestBody. The builder holds the
 * body, the constructor copies the reference, and buildOkRequestBody hands it to
 * HttpRequest.newCall. Subclasses still choose the method in buildOkRequest.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import okhttp3.RequestBody;

/** A request that sends a body it is given. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpCommonRequest<T extends HttpCommonRequest.HttpCommonRequestBuilder> extends HttpRequest<T> {
    protected final RequestBody requestBody;

    protected HttpCommonRequest(T builder) {
        super(builder);
        requestBody = builder.requestBody;
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        // This is null when the builder was never given a body.
        return requestBody;
    }

    public abstract static class HttpCommonRequestBuilder<B extends HttpCommonRequestBuilder>
            extends HttpRequest.HttpRequestBuilder<B> {
        protected RequestBody requestBody;

        public HttpCommonRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public HttpCommonRequestBuilder(HttpCommonRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
            // The same RequestBody object is shared with the source request.
            requestBody = request.requestBody;
        }

        public B requestBody(RequestBody body) {
            requestBody = body;
            return (B) this;
        }
    }
}
