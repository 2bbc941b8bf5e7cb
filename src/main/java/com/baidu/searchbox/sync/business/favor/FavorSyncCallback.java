/*
 * Callback that runs the second half of a favorite sync. However the save request finishes, it
 * issues the get request through the owning FavorSyncRequester, with the same request and the
 * caller's listener. Only exceptions raised while starting that get are passed to the listener.
 */
package com.baidu.searchbox.sync.business.favor;

import com.baidu.searchbox.sync.core.callback.SyncCallback;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.titan.runtime.Interceptable;

public class FavorSyncCallback implements SyncCallback {
    public static Interceptable $ic;

    /**
     * Owner whose get requester performs the follow-up call.
     */
    public final FavorSyncRequester syncRequester;
    public final SyncRequest request;
    public final SyncCallback listener;

    public FavorSyncCallback(FavorSyncRequester syncRequester, SyncRequest request, SyncCallback listener) {
        this.syncRequester = syncRequester;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response, int statusCode) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(50448, this, response, statusCode) != null) {
            return;
        }

        // The save's response and status code are ignored; the listener only hears about the get.
        try {
            FavorSyncRequester.requesterOf(syncRequester).postAsync(request, listener);
        } catch (Exception e) {
            listener.onFail(e);
        }
    }

    @Override
    public void onFail(Exception ex) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(50447, this, ex) != null) {
            return;
        }

        try {
            // A failed save is not reported to the listener, and the get still runs.
            FavorSyncRequester.requesterOf(syncRequester).postAsync(request, listener);
        } catch (Exception e) {
            listener.onFail(e);
        }
    }

}
