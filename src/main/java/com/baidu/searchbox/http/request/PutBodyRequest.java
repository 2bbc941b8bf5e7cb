/*
 * Builds HTTP PUT requests whose body is supplied as a ready-made OkHttp RequestBody, on top of
 * the shared request handling in HttpCommonRequest. The nested builder produces requests, and
 * newBuilder reopens an existing request as a builder, optionally with a different manager.
 * buildOkRequest attaches a body to the inherited OkHttp builder using PUT. Each overridden method
 * first asks the static $ic hook and returns the hook's result object whenever it supplies one.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PutBodyRequest extends HttpCommonRequest<PutBodyRequest.PutBodyRequestBuilder> {
    /**
     * Static hook shared by every instance; while it is null, each method runs only its default
     * code.
     */
    public static Interceptable $ic;

    public PutBodyRequest(PutBodyRequestBuilder builder) {
        super(builder);
    }

    @Override
    public PutBodyRequestBuilder newBuilder() {
        Interceptable interceptable = $ic;
        // A null result from the hook falls through to the default path below; a non-null result
        // has its objValue cast and returned as is.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24311, this);
            if (result != null) {
                return (PutBodyRequestBuilder) result.objValue;
            }
        }
        return new PutBodyRequestBuilder(this);
    }

    @Override
    public PutBodyRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24312, this, httpManager);
            if (result != null) {
                return (PutBodyRequestBuilder) result.objValue;
            }
        }
        return new PutBodyRequestBuilder(this, httpManager);
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24308, this, body);
            if (result != null) {
                return (Request) result.objValue;
            }
        }
        // okRequestBuilder is inherited state; put sets both method and body, and OkHttp rejects a
        // PUT without a body.
        return okRequestBuilder.put(body).build();
    }

    public static class PutBodyRequestBuilder
            extends HttpCommonRequest.HttpCommonRequestBuilder<PutBodyRequestBuilder> {
        public static Interceptable $ic;

        public PutBodyRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public PutBodyRequestBuilder(PutBodyRequest putBodyRequest) {
            // Copies an existing request, passing a null manager to the two-argument form.
            this(putBodyRequest, null);
        }

        public PutBodyRequestBuilder(PutBodyRequest putBodyRequest, AbstractHttpManager httpManager) {
            super(putBodyRequest, httpManager);
        }

        @Override
        public PutBodyRequest build() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(24306, this);
                if (result != null) {
                    return (PutBodyRequest) result.objValue;
                }
            }
            return new PutBodyRequest(this);
        }

    }
}
