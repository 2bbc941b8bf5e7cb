/*
 * Receives the outcome of a sync as success, server error or failure, and decides which thread the
 * subclass hooks run on. With the main-thread flag set, each post method wraps its arguments in a
 * notifier Runnable and posts it to a Handler on the main Looper, so handleSuccess, handleError or
 * handleFailure run there later. Otherwise the hook runs at once on the calling thread, often a
 * dispatcher worker. SyncOperation calls the post methods from its notify steps.
 */
package com.baidu.searchbox.sync.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.titan.runtime.Interceptable;

public abstract class SyncCallback {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Created only when mIsMainThread is true; it stays null otherwise and is not used on that
     * path.
     */
    public Handler mHandler;
    public boolean mIsMainThread;

    /**
     * Defaults to delivery on the main thread.
     */
    public SyncCallback() {
        this(true);
    }

    public SyncCallback(boolean isMainThread) {
        mIsMainThread = isMainThread;
        if (mIsMainThread) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public abstract void handleError(SyncType syncType, String str, int i, String str2);

    public abstract void handleFailure(SyncType syncType, String str, Exception exc);

    public abstract void handleSuccess(SyncType syncType, String str, boolean z);

    public void postSuccess(SyncType type, String requestId, boolean isMerged) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = type;
            objArr[1] = requestId;
            objArr[2] = Boolean.valueOf(isMerged);
            if (interceptable.invokeCommon(50742, this, objArr) != null) {
                return;
            }
        }
        // When posting, this returns before handleSuccess runs, so callers cannot rely on the hook
        // having completed.
        if (mIsMainThread) {
            mHandler.post(new SuccessNotifier(this, type, requestId, isMerged));
        } else {
            handleSuccess(type, requestId, isMerged);
        }
    }

    public void postError(SyncType type, String requestId, int errorCode, String errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = type;
            objArr[1] = requestId;
            objArr[2] = Integer.valueOf(errorCode);
            objArr[3] = errMsg;
            if (interceptable.invokeCommon(50743, this, objArr) != null) {
                return;
            }
        }
        if (mIsMainThread) {
            mHandler.post(new ErrorNotifier(this, type, requestId, errorCode, errMsg));
        } else {
            handleError(type, requestId, errorCode, errMsg);
        }
    }

    public void postFailure(SyncType type, String requestId, Exception error) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(50741, this, type, requestId, error) == null) {
            if (mIsMainThread) {
                mHandler.post(new FailureNotifier(this, type, requestId, error));
            } else {
                handleFailure(type, requestId, error);
            }
        }
    }
}
