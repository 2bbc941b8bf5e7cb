package com.baidu.searchbox.sync.core.callback;

/** Told the answer of a sync request: the body text and status, or the failure. */
public interface SyncCallback {
    void onSuccess(String response, int statusCode);

    void onFail(Exception exception);
}
