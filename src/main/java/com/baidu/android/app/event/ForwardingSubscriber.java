/*
 * Passes each completion, error and event to the wrapped subscriber only while that subscriber is
 * still subscribed, so a subscriber that has left gets nothing more even if signals keep arriving
 * here. TaggedOperator makes one wrapper per subscription and keeps it in the registry's list for
 * that tag and class, where it can later be unsubscribed.
 */
package com.baidu.android.app.event;

import com.baidu.titan.runtime.Interceptable;

import rx.Subscriber;

public class ForwardingSubscriber extends Subscriber {
    public static Interceptable $ic;

    /**
     * The operator that created this wrapper.
     */
    public final BusRegistry.TaggedOperator owner;

    public final Subscriber downstream;

    public ForwardingSubscriber(BusRegistry.TaggedOperator taggedOperator, Subscriber o) {
        this.owner = taggedOperator;
        this.downstream = o;
    }

    @Override
    public void onCompleted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19495, this) == null) {
            if (!downstream.isUnsubscribed()) {
                downstream.onCompleted();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19496, this, throwable) == null) {
            if (!downstream.isUnsubscribed()) {
                downstream.onError(throwable);
            }
        }
    }

    @Override
    public void onNext(Object o) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19497, this, o) == null) {
            if (!downstream.isUnsubscribed()) {
                downstream.onNext(o);
            }
        }
    }
}
