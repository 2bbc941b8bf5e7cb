/*
 * Carries an error report (sync type, key, code and message) so that SyncCallback.postError can
 * post it to a main-thread Handler; run() later hands it to the owner's handleError.
 */
package com.baidu.searchbox.sync.core;

import com.baidu.titan.runtime.Interceptable;

public class ErrorNotifier implements Runnable {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final int errorCode;
    public final SyncCallback owner;
    public final String key;
    public final SyncType type;
    public final String errMsg;

    public ErrorNotifier(SyncCallback syncCallback, SyncType syncType, String str, int errorCode, String errMsg) {
        owner = syncCallback;
        type = syncType;
        key = str;
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50749, this) == null) {
            // Runs on whichever thread executes this Runnable, which is the main thread when
            // SyncCallback posts it.
            owner.handleError(type, key, errorCode, errMsg);
        }
    }
}
