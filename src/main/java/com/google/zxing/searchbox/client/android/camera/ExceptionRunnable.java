/*
 * Delivers a stored exception to the dispatcher's callback when run, so CallbackDispatcher can
 * hand the call to a handler thread.
 */
package com.google.zxing.searchbox.client.android.camera;

public class ExceptionRunnable implements Runnable {

    public final CallbackDispatcher owner;
    public final Exception exception;

    public ExceptionRunnable(CallbackDispatcher owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.callback.onException(exception);
    }
}
