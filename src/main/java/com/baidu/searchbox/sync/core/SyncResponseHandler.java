/*
 * Receives the reply to an asynchronous batch sent by SyncOperation.executeAsync and continues the
 * same operation: it parses and handles the reply, and if more batches remain it runs them
 * synchronously on the thread that delivered the reply.
 */
package com.baidu.searchbox.sync.core;

import com.baidu.searchbox.sync.core.model.SyncResult;
import com.baidu.titan.runtime.Interceptable;

public class SyncResponseHandler implements com.baidu.searchbox.sync.core.callback.SyncCallback {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final SyncOperation operation;
    /**
     * Key sent with the batch; passed to parseResponse as its last argument.
     */
    public final String key;

    public SyncResponseHandler(SyncOperation syncOperation, String key) {
        this.operation = syncOperation;
        this.key = key;
    }

    @Override
    public void onSuccess(String content, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(50788, this, content, statusCode) == null) {
            try {
                SyncResult result = this.operation.parseResponse(SyncOperation.getSyncType(this.operation), content, statusCode, this.key);
                if (SyncOperation.processResponse(this.operation, result)) {
                    // Later batches use the request id from this result and block the current
                    // thread until they end.
                    SyncOperation.runSync(this.operation, result.requestId);
                }
            } catch (Exception e) {
                // Parse and merge exceptions are reported as failures for the operation's type.
                SyncOperation.failWith(this.operation, SyncOperation.getSyncType(this.operation), this.operation.mType, e);
            }
        }
    }

    @Override
    public void onFail(Exception ex) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50787, this, ex) == null) {
            SyncOperation.failWith(this.operation, SyncOperation.getSyncType(this.operation), this.operation.mType, ex);
        }
    }
}
