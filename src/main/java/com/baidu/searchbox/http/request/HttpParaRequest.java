/*
 * Copies the builder's params into the request's own ordered map, so changes made to the builder
 * after build leave the request unchanged.
 */
package com.baidu.searchbox.http.request;

import java.util.LinkedHashMap;

/** A request that carries name/value params. */
@SuppressWarnings("rawtypes")
public abstract class HttpParaRequest<T extends HttpRequestParasBuilder> extends HttpRequest<T> {
    protected final LinkedHashMap<String, String> params;

    protected HttpParaRequest(T builder) {
        super(builder);
        params = new LinkedHashMap<String, String>(builder.params);
    }
}
