/*
 * Contract for sending a SyncRequest either asynchronously with a callback or synchronously with a
 * returned response, and for cancelling it.
 */
package com.baidu.searchbox.sync.core.callback;

import com.baidu.searchbox.sync.core.model.SyncRequest;

public interface SyncHttpApi {
    void cancel(SyncRequest syncRequest);

    boolean postAsync(SyncRequest syncRequest, SyncCallback syncCallback);

    SyncHttpResponse postSync(SyncRequest syncRequest) throws Exception;
}
