/*
 * Holds a failure (sync type, key and exception) captured by SyncCallback.postFailure; when the
 * main-thread Handler runs it, run() passes the saved values to the owner's handleFailure.
 */
package com.baidu.searchbox.sync.core;

import com.baidu.titan.runtime.Interceptable;

public class FailureNotifier implements Runnable {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final Exception exception;
    public final SyncCallback owner;
    public final String key;
    public final SyncType type;

    public FailureNotifier(SyncCallback syncCallback, SyncType syncType, String str, Exception exception) {
        owner = syncCallback;
        type = syncType;
        key = str;
        this.exception = exception;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50747, this) == null) {
            // The exception is forwarded unchanged; nothing is wrapped or logged here.
            owner.handleFailure(type, key, exception);
        }
    }
}
