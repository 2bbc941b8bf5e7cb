/*
 * Captures a success report, including whether data was merged, for SyncCallback.postSuccess to
 * post to the main-thread Handler; run() hands the saved values to the owner's handleSuccess.
 */
package com.baidu.searchbox.sync.core;

import com.baidu.titan.runtime.Interceptable;

public class SuccessNotifier implements Runnable {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * True when server data was merged; SyncOperation passes false when a sync was skipped.
     */
    public final boolean success;
    public final SyncCallback owner;
    public final String key;
    public final SyncType type;

    public SuccessNotifier(SyncCallback syncCallback, SyncType syncType, String str, boolean z) {
        owner = syncCallback;
        type = syncType;
        key = str;
        success = z;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50745, this) == null) {
            owner.handleSuccess(type, key, success);
        }
    }
}
