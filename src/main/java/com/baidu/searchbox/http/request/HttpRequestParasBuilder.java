/*
 * Holds the name/value params for the GET, HEAD, form and multipart builders in a LinkedHashMap,
 * so they are sent in the order first added.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** The builder of a request that carries name/value params. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpRequestParasBuilder<B extends HttpRequestParasBuilder>
        extends HttpRequest.HttpRequestBuilder<B> {
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public HttpRequestParasBuilder(AbstractHttpManager httpManager) {
        super(httpManager);
    }

    public HttpRequestParasBuilder(HttpParaRequest request, AbstractHttpManager httpManager) {
        super(request, httpManager);
        if (request.params != null) {
            // Starts from a copy of the request's params, so edits made here do not reach the
            // built request.
            params.putAll(request.params);
        }
    }

    /** Replaces the params. */
    public B params(Map<String, String> params) {
        // A fresh map is made, so a map already copied into a built request is not touched;
        // passing null clears the params.
        this.params = new LinkedHashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
        return (B) this;
    }

    public B addParam(String name, String value) {
        // A repeated name overwrites its value but keeps its first position: adding a=1, b=2, then
        // a=3 gives a=3, b=2.
        params.put(name, value);
        return (B) this;
    }

    public B addParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (B) this;
    }
}
