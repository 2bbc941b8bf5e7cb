package com.baidu.searchbox.net.request;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * Runnable that hands the headers to the callback and then delivers the result, but only if the
 * request is not cancelled when it runs.
 */
public class ResultDeliveryTask implements Runnable {
    public static Interceptable $ic;
    public final HeaderCallback callback;
    public final RequestInfo cache;
    public final List items;
    public final UrlConnectionRequester request;
    public final HttpRequester.ResponseHandler2 observer;
    public final ResponseParser store;

    public ResultDeliveryTask(UrlConnectionRequester request, HeaderCallback callback, List items, RequestInfo cache, ResponseParser store, HttpRequester.ResponseHandler2 observer) {
        this.request = request;
        this.callback = callback;
        this.items = items;
        this.cache = cache;
        this.store = store;
        this.observer = observer;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32402, this) == null) {
            if (!this.request.mCancel) {
                if (this.callback != null) {
                    // Headers go out before deliver, so the callback sees them first. A null
                    // callback just skips this step.
                    this.callback.onHeaders(this.items);
                }
                UrlConnectionRequester.deliver(this.request, this.cache, this.items, this.store, null, this.observer);
            }
        }
    }
}
