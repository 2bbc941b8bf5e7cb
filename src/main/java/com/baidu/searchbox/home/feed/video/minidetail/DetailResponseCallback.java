/*
 * Forwards the outcome of a mini-detail HTTP call to the listener of the MiniDetailRequest it was
 * built for. parseResponse reads a successful response's body into a MiniDetailResponse. onSuccess
 * and onFail hand the parsed result or the exception to request.listener, together with the
 * request's vid and feedItem. Each method first offers the call to the static $ic interceptor, and
 * a non-null result from it replaces the method's own work.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Response;

public class DetailResponseCallback extends ResponseCallback {
    public static Interceptable $ic;

    /**
     * The owning request; its listener, vid and feedItem are read only when a result is delivered.
     */
    public final MiniDetailRequest request;

    public DetailResponseCallback(MiniDetailRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        deliverResult((MiniDetailResponse)response, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseDetail(response, statusCode);
    }

    public MiniDetailResponse parseDetail(Response response, int statusCode) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(20943, this, response, statusCode);
            if (result != null) {
                return (MiniDetailResponse) result.objValue;
            }
        }
        MiniDetailResponse terminal = null;
        // A non-successful status yields null rather than an exception. A missing body becomes an
        // empty string, which MiniDetailResponse.parse cannot read as JSON, so it also ends as
        // null.
        if (response.isSuccessful()) {
            String jsonString = response.body() == null ? "" : response.body().string();
            terminal = MiniDetailResponse.parse(jsonString);
        }
        return terminal;
    }

    public void deliverResult(MiniDetailResponse response, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(20939, this, response, statusCode) == null) {
            if (request.listener != null) {
                request.listener.onSuccess(request.vid, request.feedItem, response, statusCode);
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20940, this, e) == null) {
            if (request.listener != null) {
                request.listener.onFail(request.vid, request.feedItem, e);
            }
        }
    }
}
