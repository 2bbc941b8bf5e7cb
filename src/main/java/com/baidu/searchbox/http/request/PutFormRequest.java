/*
 * Builds HTTP PUT requests that send the request's string parameters as a URL-encoded form body,
 * extending the parameter-handling HttpParaRequest. buildOkRequestBody turns the inherited params
 * map into a RequestBody, and buildOkRequest attaches a body to the inherited OkHttp builder with
 * PUT. The nested builder creates requests, and newBuilder reopens an existing request as a
 * builder, optionally bound to another manager. Each overridden method first consults the static
 * $ic hook and returns its result object when the hook gives one.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PutFormRequest extends HttpParaRequest<PutFormRequest.PutFormRequestBuilder> {
    /**
     * Static hook shared by all instances; when null, every method takes its default path.
     */
    public static Interceptable $ic;

    public PutFormRequest(PutFormRequestBuilder builder) {
        super(builder);
    }

    @Override
    public PutFormRequestBuilder newBuilder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24323, this);
            if (result != null) {
                return (PutFormRequestBuilder) result.objValue;
            }
        }
        return new PutFormRequestBuilder(this);
    }

    @Override
    public PutFormRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24324, this, httpManager);
            if (result != null) {
                return (PutFormRequestBuilder) result.objValue;
            }
        }
        return new PutFormRequestBuilder(this, httpManager);
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        // A non-null hook result replaces the whole body-building step below; a null result lets
        // the default conversion run.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24320, this);
            if (result != null) {
                return (RequestBody) result.objValue;
            }
        }
        RequestBody formBody;

        // A null or empty map still yields a zero-length body with no content type, so a PUT built
        // from it has a body; for example params {} gives 0 bytes.
        if (null == params || params.isEmpty()) {
            formBody = RequestBody.create(null, new byte[0]);
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Entries are added in the map's iteration order, so params {a=1, b=2} encode as
            // a=1&b=2 with content type application/x-www-form-urlencoded.
            for(Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            formBody = formBuilder.build();
        }

        return formBody;
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24319, this, body);
            if (result != null) {
                return (Request) result.objValue;
            }
        }
        // Sets PUT with the given body on the inherited okRequestBuilder and builds the final
        // OkHttp request.
        return okRequestBuilder.put(body).build();
    }

    public static class PutFormRequestBuilder
            extends HttpRequestParasBuilder<PutFormRequestBuilder> {
        public static Interceptable $ic;

        public PutFormRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public PutFormRequestBuilder(PutFormRequest putFormRequest) {
            // Copies an existing request, delegating with a null manager argument.
            this(putFormRequest, null);
        }

        public PutFormRequestBuilder(PutFormRequest putFormRequest, AbstractHttpManager httpManager) {
            super(putFormRequest, httpManager);
        }

        @Override
        public PutFormRequest build() {
            // When the hook returns a non-null result, that object is returned instead of a new
            // request.
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(24317, this);
                if (result != null) {
                    return (PutFormRequest) result.objValue;
                }
            }
            return new PutFormRequest(this);
        }

    }
}
