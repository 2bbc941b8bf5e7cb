/*
 * Wraps a SyncOperation and its callback as a unit of work for the dispatcher, which queues it by
 * priority and limits it by type. execute runs the operation synchronously on the worker thread
 * and then tells the dispatcher it finished, so waiting tasks can start. cancel stops any
 * in-flight request and removes the task from both queues.
 */
package com.baidu.searchbox.sync.core;

import com.baidu.searchbox.sync.SyncManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SyncTask extends NamedTask implements Comparable {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;

    public SyncOperation operation;
    public SyncCallback callback;

    public SyncTask(SyncOperation syncOperation, SyncCallback syncCallback) {
        super("Sync %s", syncOperation.mType);
        operation = syncOperation;
        callback = syncCallback;
    }

    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50712, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A task without an operation has type "", so all such tasks count as one type for the
        // per-type limit.
        return operation == null ? "" : operation.mType;
    }

    public void cancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50714, this) == null) {
            if (operation != null) {
                operation.cancelRequest();
                SyncManager.getInstance().getDispatcher().cancel(this);
            }
        }
    }

    @Override
    protected void execute() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50716, this) == null) {
            if (operation != null) {
                // The blocking sync returns only after its batches are handled or it is skipped,
                // so finished follows the end of the sync.
                operation.sync(false, callback);
                SyncManager.getInstance().getDispatcher().finished(this);
            }
        }
    }

    @Override
    public int compareTo(Object o) {
        return comparePriority((SyncTask) o);
    }

    public int comparePriority(SyncTask syncTask) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50713, this, syncTask);
            if (result != null) {
                return result.intValue;
            }
        }
        // A task with no operation sorts after others; otherwise the operations' priorities
        // decide.
        return operation == null ? 1 : operation.comparePriority(syncTask.operation);
    }
}
