package com.baidu.searchbox.reactnative.views.feed;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * An event subscriber that holds its receiver weakly: each event goes to onHandle while the
 * receiver lives, so a subscription does not keep a closed page alive.
 */
public abstract class WeakReceiverAction<T, E> implements Action1<E> {
    private final WeakReference<T> mReference;

    public WeakReceiverAction(T reference) {
        mReference = new WeakReference<T>(reference);
    }

    @Override
    public void call(E event) {
        T receiver = mReference.get();
        if (receiver != null) {
            onHandle(receiver, event);
        }
    }

    protected abstract void onHandle(T receiver, E event);
}
