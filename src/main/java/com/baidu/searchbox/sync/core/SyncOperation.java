/*
 * An abstract sync job that sends locally loaded items, or a fetch request, to a server through
 * SyncHttpApi in batches and reports the result to a SyncCallback. sync() is the entry point:
 * start() builds the full request and resets the counters, then startSync() checks canStart() and
 * either loops over blocking calls in executeSync() or posts one batch through executeAsync().
 * Each parsed response goes through handleResponse(), which merges data, asks shouldContinue()
 * whether another batch follows, and otherwise ends the run through notifySuccess, notifyFailure
 * or notifyError. Subclasses supply data loading, parsing and merging, and can consume each
 * outcome in their on*Result hooks instead of the callback.
 */
package com.baidu.searchbox.sync.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.sync.core.callback.SyncHttpApi;
import com.baidu.searchbox.sync.core.callback.SyncHttpResponse;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.searchbox.sync.core.model.SyncResult;
import com.baidu.searchbox.sync.core.model.TypedDataItem;
import com.baidu.searchbox.sync.core.model.TypedSyncItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.List;

public abstract class SyncOperation implements Comparable {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Item count of the batch last built; shouldContinue() subtracts it from remaining. It stays 0
     * for GET, because start() resets it and GET batches never set it.
     */
    public int batchSize;
    public boolean cancelled;
    public SyncCallback callback;
    public SyncRequest currentRequest;
    public SyncHttpApi client;
    public Context mContext;
    public String key;
    /**
     * Largest number of items sent in one request, read from getBatchLimit() in start().
     */
    public int batchLimit;
    /**
     * Never negative after the constructor; a higher value sorts earlier in comparePriority().
     */
    public int mPriority;
    /**
     * Items not yet sent; total - remaining is the offset of the next batch.
     */
    public int remaining;
    /**
     * The full request whose items are split into batches.
     */
    public SyncRequest pendingRequest;
    // True when pendingRequest was built from local data rather than passed to the constructor.
    private boolean requestBuiltLocally;
    public String mType;
    /**
     * Item count of pendingRequest at start(), or 0 when it has no item list.
     */
    public int total;
    /**
     * Set when a request goes out and cleared by each notify method and by cancelRequest(); sync()
     * does not start a new run while it is true.
     */
    public boolean mIsRunning;
    public SyncType syncType;

    /**
     * These static bridges let the response handler created in executeAsync, which is given this
     * operation, reach private members.
     */
    public static void runSync(SyncOperation syncOperation, String key) {
        syncOperation.executeSync(key);
    }

    public static boolean processResponse(SyncOperation syncOperation, SyncResult result) throws Exception {
        return syncOperation.handleResponse(result);
    }

    public static void failWith(SyncOperation syncOperation, SyncType syncType, String type, Exception ex) {
        syncOperation.notifyFailure(syncType, type, ex);
    }

    public static SyncType getSyncType(SyncOperation syncOperation) {
        return syncOperation.syncType;
    }

    protected abstract boolean canSync(SyncType syncType, String type);

    protected abstract int getBatchLimit();

    protected abstract String getKey(String type);

    protected abstract List<TypedSyncItem> loadLocalData(String type, String str);

    protected abstract boolean mergeData(SyncType syncType, String type, List<TypedDataItem> list) throws Exception;

    protected abstract boolean onErrorResult(SyncType syncType, String type, int errorCode, String errMsg);

    protected abstract boolean onFailureResult(SyncType syncType, String type, Exception exception);

    protected abstract boolean onSuccessResult(SyncType syncType, String type, boolean isMerged);

    protected abstract SyncResult parseResponse(SyncType syncType, String content, int statusCode, String requestId) throws Exception;

    protected abstract void saveData(String type, String requestId);

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when o is not a SyncOperation.
        return comparePriority((SyncOperation) o);
    }

    public SyncOperation(Context context, SyncHttpApi httpClient, SyncType type, int priority, SyncRequest request) {
        // Keeps the application context, so the operation holds no reference to the caller's
        // possibly shorter-lived context.
        mContext = context.getApplicationContext();
        client = httpClient;
        syncType = type;
        // A negative priority such as -3 is stored as 0.
        if (priority < 0) {
            priority = 0;
        }
        mPriority = priority;
        pendingRequest = request;
        cancelled = false;
        mIsRunning = false;
        // getType() runs during construction, before subclass fields set in a subclass constructor
        // are assigned, so it must not depend on them.
        mType = getType();
    }

    protected abstract String getType();

    protected SyncRequest buildRequest(String type, SyncType syncType, String key, List<TypedSyncItem> datas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = type;
            objArr[1] = syncType;
            objArr[2] = key;
            objArr[3] = datas;
            InterceptResult result = interceptable.invokeCommon(50762, this, objArr);
            if (result != null) {
                return (SyncRequest) result.objValue;
            }
        }
        // SAVE requests carry the type and items, GET requests the key and type, and other sync
        // types carry all three.
        if (syncType == SyncType.SAVE) {
            return new SyncRequest(type, datas);
        } else {
            if (syncType == SyncType.GET) {
                return new SyncRequest(key, type);
            }
            return new SyncRequest(key, type, datas);
        }
    }

    protected boolean shouldContinue(SyncResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(50769, this, result);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Example: total 25 and batchLimit 10 give remaining 15, then 5, then 0 after three
        // batches.
        this.remaining -= this.batchSize;
        return result.success || this.remaining > 0;
    }

    protected void start(SyncCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50763, this, callback) == null) {
            this.callback = callback;
            this.key = getKey(this.mType);
            // A request given to the constructor is kept across runs, but one built from local
            // data is rebuilt on every start() so it reflects current local data.
            if (this.pendingRequest == null || this.requestBuiltLocally) {
                this.pendingRequest = buildFullRequest(this.key);
                this.requestBuiltLocally = true;
            }
            this.total = this.pendingRequest.items != null ? this.pendingRequest.items.size() : 0;
            this.batchLimit = getBatchLimit();
            this.remaining = this.total;
            this.batchSize = 0;
            this.cancelled = false;
        }
    }

    private boolean canStart(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50754, this, str);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Requires subclass permission and no cancellation; SAVE may run without a key but needs
        // at least one item, while every other type needs a non-empty key. The item list is read
        // only for SAVE.
        return canSync(this.syncType, this.mType)
                && !this.cancelled
                && (!TextUtils.isEmpty(str) || this.syncType == SyncType.SAVE)
                && (this.syncType != SyncType.SAVE || (this.pendingRequest.items != null && !this.pendingRequest.items.isEmpty()));
    }

    // Takes the next slice of pending items, at most batchLimit long.
    private SyncRequest buildBatchRequest(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50755, this, key);
            if (result != null) {
                return (SyncRequest) result.objValue;
            }
        }
        if (this.syncType == SyncType.GET) {
            return buildRequest(this.mType, this.syncType, key, null);
        }
        // Example: total 25, remaining 15 and batchLimit 10 give offset 10 and batchSize 10, so
        // items 10 to 19 are sent.
        int offset = this.total - this.remaining;
        this.batchSize = this.remaining > this.batchLimit ? this.batchLimit : this.remaining;
        return buildRequest(this.mType, this.syncType, key, this.pendingRequest.items.subList(offset, offset + this.batchSize));
    }

    private SyncRequest buildFullRequest(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50756, this, key);
            if (result != null) {
                return (SyncRequest) result.objValue;
            }
        }
        // GET reads nothing locally; the other types load the items to upload.
        return buildRequest(this.mType, this.syncType, key, this.syncType == SyncType.GET ? null : loadLocalData(this.mType, key));
    }

    private void executeAsync(String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50757, this, key) == null) {
            this.currentRequest = buildBatchRequest(key);
            // Without a client nothing is sent and no callback fires.
            if (this.client != null) {
                this.mIsRunning = true;
                this.client.postAsync(this.currentRequest, new SyncResponseHandler(this, key));
            }
        }
    }

    private void startSync(String key, boolean isAsync) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(50771, this, key, isAsync) == null) {
            if (canStart(key)) {
                if (isAsync) {
                    executeAsync(key);
                } else {
                    executeSync(key);
                }
            } else {
                notifySuccess(this.syncType, this.mType, false);
            }
        }
    }

    private void executeSync(String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50758, this, key) == null) {
            boolean hasMore = true;
            while (hasMore) {
                // Cleared first, so the loop ends after this batch unless handleResponse() asks
                // for another one.
                hasMore = false;
                this.currentRequest = buildBatchRequest(key);
                if (this.client != null) {
                    try {
                        this.mIsRunning = true;
                        SyncHttpResponse response = this.client.postSync(this.currentRequest);
                        if (response != null) {
                            SyncResult result = parseResponse(this.syncType, response.getBody(), response.getStatusCode(), key);
                            hasMore = handleResponse(result);
                            if (hasMore) {
                                // The next batch is sent with the requestId returned by the server
                                // in place of the previous key.
                                key = result.requestId;
                            }
                        } else {
                            // A missing response or any exception from posting, parsing or merging
                            // ends the loop through notifyFailure.
                            notifyFailure(this.syncType, this.mType, new IOException(" server response return null"));
                        }
                    } catch (Exception e) {
                        notifyFailure(this.syncType, this.mType, e);
                    }
                }
            }
        }
    }

    public void sync(boolean isAsync, SyncCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[3];
            objArr[0] = Boolean.valueOf(isAsync);
            objArr[1] = callback;
            if (interceptable.invokeCommon(50766, this, objArr) != null) {
                return;
            }
        }
        // When a run is already active or the subclass refuses, the caller is told success with
        // merged set to false and no request is made.
        if (this.mIsRunning || !canSync(this.syncType, this.mType)) {
            notifySuccess(this.syncType, this.mType, false);
        } else {
            start(callback);
            startSync(this.key, isAsync);
        }
    }

    private void notifySuccess(SyncType type, String requestId, boolean isMerged) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = type;
            objArr[1] = requestId;
            objArr[2] = Boolean.valueOf(isMerged);
            if (interceptable.invokeCommon(50782, this, objArr) != null) {
                return;
            }
        }
        // Cleared before the hook and the callback run, so either one can call sync() again
        // without being turned away.
        this.mIsRunning = false;
        // A subclass hook that returns true consumes the outcome, and the callback is then
        // skipped; the same rule holds in notifyFailure and notifyError.
        if (!onSuccessResult(type, requestId, isMerged) && this.callback != null) {
            this.callback.postSuccess(type, requestId, isMerged);
        }
    }

    private void notifyFailure(SyncType type, String requestId, Exception error) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(50781, this, type, requestId, error) == null) {
            this.mIsRunning = false;
            if (!onFailureResult(type, requestId, error) && this.callback != null) {
                this.callback.postFailure(type, requestId, error);
            }
        }
    }

    private void notifyError(SyncType type, String requestId, int errorCode, String errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = type;
            objArr[1] = requestId;
            objArr[2] = Integer.valueOf(errorCode);
            objArr[3] = errMsg;
            if (interceptable.invokeCommon(50784, this, objArr) != null) {
                return;
            }
        }
        this.mIsRunning = false;
        if (!onErrorResult(type, requestId, errorCode, errMsg) && this.callback != null) {
            this.callback.postError(type, requestId, errorCode, errMsg);
        }
    }

    /**
     * Returns true only when another batch should be sent; every path that returns false has
     * already reported success, failure or error.
     */
    private boolean handleResponse(SyncResult result) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(50776, this, result);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean hasMore = false;
        boolean merged;
        if (result != null) {
            if (result.isSuccess()) {
                if (result.dataList.size() > 0) {
                    // For non-SAVE types, a merge that returns false is reported as a failure; for
                    // SAVE the merge result does not change the outcome.
                    merged = mergeData(this.syncType, result.mType, result.dataList);
                    if (merged && this.syncType != SyncType.SAVE) {
                        // Data is stored under the returned requestId before deciding whether to
                        // continue.
                        saveData(result.mType, result.requestId);
                        hasMore = shouldContinue(result);
                        if (!hasMore) {
                            notifySuccess(this.syncType, result.mType, true);
                        }
                    } else if (this.syncType == SyncType.SAVE) {
                        hasMore = shouldContinue(result);
                        if (!hasMore) {
                            notifySuccess(this.syncType, result.mType, true);
                        }
                    } else {
                        notifyFailure(this.syncType, this.mType, new IOException("merge server response error"));
                    }
                } else if (this.syncType == SyncType.SAVE) {
                    hasMore = shouldContinue(result);
                    if (!hasMore) {
                        notifySuccess(this.syncType, result.mType, true);
                    }
                } else {
                    notifySuccess(this.syncType, result.mType, true);
                }
            } else {
                // The server reported an error, and its code and message are passed on unchanged.
                notifyError(this.syncType, result.mType, result.mErrCode, result.mErrMsg);
            }
        } else {
            notifyFailure(this.syncType, this.mType, new IOException("parse server response return null"));
        }
        return hasMore;
    }

    public void cancelRequest() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50778, this) == null) {
            if (this.mIsRunning) {
                // cancelled is set only when there is a request to cancel, but mIsRunning is
                // cleared either way; start() resets cancelled on the next run.
                if (!(this.currentRequest == null || this.client == null)) {
                    this.cancelled = true;
                    this.client.cancel(this.currentRequest);
                }
                this.mIsRunning = false;
            }
        }
    }

    public int comparePriority(SyncOperation syncOperation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50761, this, syncOperation);
            if (result != null) {
                return result.intValue;
            }
        }
        // Higher mPriority sorts first, so it is at the head of a priority queue: 5 against 2
        // gives -1. A null argument also gives -1, placing null after every operation, and equal
        // priorities give 0 with no tie-break.
        if (this == syncOperation) {
            return 0;
        }
        if (syncOperation == null) {
            return -1;
        }
        if (this.mPriority != syncOperation.mPriority) {
            return this.mPriority > syncOperation.mPriority ? -1 : 1;
        } else {
            return 0;
        }
    }
}
