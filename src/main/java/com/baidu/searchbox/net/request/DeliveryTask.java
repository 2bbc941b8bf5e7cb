package com.baidu.searchbox.net.request;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * Same as ResultDeliveryTask but without a header callback.
 */
public class DeliveryTask implements Runnable {
    public static Interceptable $ic;
    public final RequestInfo cache;
    public final List items;
    public final UrlConnectionRequester request;
    public final HttpRequester.ResponseHandler2 observer;
    public final ResponseParser store;

    public DeliveryTask(UrlConnectionRequester request, RequestInfo cache, List items, ResponseParser store, HttpRequester.ResponseHandler2 observer) {
        this.request = request;
        this.cache = cache;
        this.items = items;
        this.store = store;
        this.observer = observer;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32404, this) == null) {
            // mCancel is read when run() executes, so a cancel made after this task was posted
            // still drops the delivery.
            if (!this.request.mCancel) {
                UrlConnectionRequester.deliver(this.request, this.cache, this.items, this.store, null, this.observer);
            }
        }
    }
}
