/*
 * Adapts the HTTP library's string callback to a SyncCallback, forwarding the content and status
 * code on success and the exception unchanged on failure. postAsync creates one for each request
 * it sends.
 */
package com.baidu.searchbox.sync.core.callback;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public class SyncResponseCallback extends StringResponseCallback {
    public final AbstractSyncHttp syncClient;
    public final SyncCallback syncCallback;

    public SyncResponseCallback(AbstractSyncHttp syncClient, SyncCallback syncCallback) {
        this.syncClient = syncClient;
        this.syncCallback = syncCallback;
    }

    @Override
    public void onSuccess(String content, int code) {
        this.syncCallback.onSuccess(content, code);
    }

    @Override
    public void onFail(Exception e) {
        this.syncCallback.onFail(e);
    }
}
