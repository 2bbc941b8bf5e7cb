/*
 * Sits between the file-list request and the caller's callback adapter, as
 * FetchNetDataCallbackImpl.fetch sets up. A response is passed through
 * FetchNetDataCallbackImpl.filterValidTasks before it is handed on. Network errors and empty
 * replies are forwarded unchanged. In every path the headers are replaced by null, and all events
 * are silently dropped when delegate is null.
 */
package com.baidu.dynamic.download.network.fetch;

import com.baidu.dynamic.download.network.ApsFileListResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 过滤结果后转发给上层回调。
 */
public class NetResponseDelegate extends ResponseCallbackAdapter<ApsFileListResponse> {
    public static Interceptable $ic;
    public final FetchNetDataCallbackImpl owner;
    public final ResponseCallbackAdapter delegate;

    public NetResponseDelegate(FetchNetDataCallbackImpl owner,
                               ResponseCallbackAdapter handler) {
        this.owner = owner;
        delegate = handler;
    }

    /**
     * Goes through forwardResponse, so the filtering and the hook check happen in one place.
     */
    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers,
                               ApsFileListResponse res) {
        forwardResponse(statusCode, headers, res);
    }

    @Override
    public void handleNetException(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(22325, this, type) != null) {
            return;
        }
        if (delegate != null) {
            delegate.handleNetException(type);
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> headers) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(22326, this, statusCode, headers) != null) {
            return;
        }
        if (delegate != null) {
            // The caller never sees the received headers; null is passed instead.
            delegate.handleNoResponse(statusCode, null);
        }
    }

    /**
     * The forwarded response can be null even when res was not, for example when its file list was
     * empty.
     */
    public void forwardResponse(int statusCode, List<ParamPair<String>> headers,
                                ApsFileListResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = headers;
            args[2] = response;
            if (interceptable.invokeCommon(22324, this, args) != null) {
                return;
            }
        }
        if (delegate != null) {
            delegate.handleResponse(statusCode, null, FetchNetDataCallbackImpl.filterValidTasks(response));
        }
    }
}
