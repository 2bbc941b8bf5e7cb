/*
 * Sends the params as an application/x-www-form-urlencoded POST body. The params come from
 * HttpRequestParasBuilder and are copied into the request by HttpParaRequest. buildOkRequestBody
 * encodes them each time HttpRequest.newCall runs.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request whose params go as a url-encoded form. */
public class PostFormRequest extends HttpParaRequest<PostFormRequest.PostFormRequestBuilder> {

    public PostFormRequest(PostFormRequestBuilder builder) {
        super(builder);
    }

    @Override
    public PostFormRequestBuilder newBuilder() {
        return new PostFormRequestBuilder(this, null);
    }

    @Override
    public PostFormRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        return new PostFormRequestBuilder(this, httpManager);
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null name or value are left out rather than sent empty; if none
            // remain, an empty form is still posted.
            if (entry.getKey() != null && entry.getValue() != null) {
                // Fields go in the params' insertion order, and FormBody url-encodes both names
                // and values.
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return form.build();
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        return okRequestBuilder.post(body).build();
    }

    public static class PostFormRequestBuilder extends HttpRequestParasBuilder<PostFormRequestBuilder> {
        public PostFormRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public PostFormRequestBuilder(PostFormRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
        }

        @Override
        public PostFormRequest build() {
            return new PostFormRequest(this);
        }
    }
}
