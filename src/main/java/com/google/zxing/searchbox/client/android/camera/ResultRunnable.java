/*
 * Delivers a stored success flag to the dispatcher's callback when run, after CallbackDispatcher
 * posts it to the callback handler.
 */
package com.google.zxing.searchbox.client.android.camera;

public class ResultRunnable implements Runnable {

    public final CallbackDispatcher owner;
    public final boolean result;

    public ResultRunnable(CallbackDispatcher owner, boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.callback.onResult(result);
    }
}
