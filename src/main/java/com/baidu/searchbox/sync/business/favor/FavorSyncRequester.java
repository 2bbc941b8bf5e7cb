/*
 * Combines a save requester and a get requester into one SyncHttpApi, so a favorite sync uploads
 * local changes first and then fetches server data. In postAsync the get is chained through
 * FavorSyncCallback, or started at once when the save refuses the request. In postSync the two
 * calls run one after the other, and cancel forwards to both requesters.
 */
package com.baidu.searchbox.sync.business.favor;

import com.baidu.searchbox.sync.core.callback.SyncCallback;
import com.baidu.searchbox.sync.core.callback.SyncHttpApi;
import com.baidu.searchbox.sync.core.callback.SyncHttpResponse;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FavorSyncRequester implements SyncHttpApi {
    public static Interceptable $ic;
    public FavorSaveRequester saveRequester;
    public FavorGetRequester getRequester;

    /**
     * Static accessor that FavorSyncCallback uses to reach the get requester; a null argument
     * throws NullPointerException.
     */
    public static FavorGetRequester requesterOf(FavorSyncRequester favorApi) {
        return favorApi.getRequester;
    }

    public FavorSyncRequester(FavorSaveRequester saveRequester, FavorGetRequester getRequester) {
        this.saveRequester = saveRequester;
        this.getRequester = getRequester;
    }

    @Override
    public boolean postAsync(final SyncRequest request, final SyncCallback callback) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeLL(50443, this, request, callback)) != null) {
            return r.booleanValue;
        }

        // Without a callback nothing is sent and false is returned.
        if (callback == null) {
            return false;
        }
        if (saveRequester != null) {
            // The save is started with a FavorSyncCallback wrapping the caller's callback, so the
            // get runs once the save completes. If the save refuses, for example because the
            // request has no items, the get is posted directly and its result is returned.
            if (!saveRequester.postAsync(request, new FavorSyncCallback(this, request, callback))) {
                try {
                    return getRequester.postAsync(request, callback);
                } catch (Exception e) {
                    // An exception from the direct get goes to the callback, and the method then
                    // falls through to return true.
                    callback.onFail(e);
                }
            }
        }
        // Also reached when saveRequester is null, in which case no request is sent.
        return true;
    }

    @Override
    public SyncHttpResponse postSync(SyncRequest request) throws Exception {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50444, this, request)) != null) {
            return (SyncHttpResponse) r.objValue;
        }

        try {
            // Save errors are logged and swallowed so that the get still runs. The caller receives
            // the get's response, or null when the get rejects the request, and exceptions from
            // the get propagate.
            saveRequester.postSync(request);
        } catch (Exception e) {
            SyncLog.error("FavorSyncRequester", "save exception", e);
        }
        return getRequester.postSync(request);
    }

    @Override
    public void cancel(SyncRequest request) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(50445, this, request) != null) {
            return;
        }

        // The null checks let either requester be absent when cancelling.
        if (saveRequester != null) {
            saveRequester.cancel(request);
        }
        if (getRequester != null) {
            getRequester.cancel(request);
        }
    }
}
