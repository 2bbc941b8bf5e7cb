/*
 * Pairs an int state with a Callback reachable only through a WeakReference, so holding this
 * object does not keep the callback alive.
 */
package com.baidu.searchbox.feed.event;

import java.lang.ref.WeakReference;

public class WeakCallbackHolder {
    public int state;
    public WeakReference<Callback> callbackRef;

    /**
     * Leaves callbackRef null, so readers must check it before calling get.
     */
    public WeakCallbackHolder() {

    }

    public WeakCallbackHolder(int state, Callback callback) {
        this.state = state;
        this.callbackRef = new WeakReference<>(callback);
    }

    public interface Callback {
        void call();
    }
}
