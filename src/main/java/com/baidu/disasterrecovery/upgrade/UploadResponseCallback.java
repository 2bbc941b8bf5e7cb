/*
 * Receives the reply to the crash upload. On success it hands the body to the manager's response
 * handling, tells the caller, then deletes the archive; on failure it only deletes the archive,
 * and the caller's UploadCallback is not invoked.
 */
package com.baidu.disasterrecovery.upgrade;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public class UploadResponseCallback extends StringResponseCallback {
    public final UpdateManager manager;
    public final UpdateManager.UploadCallback callback;
    public UploadResponseCallback(UpdateManager manager, UpdateManager.UploadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response, int statusCode) {
        // The reply is handled, which may post a notification or start a patch download, before
        // onUploadComplete runs.
        UpdateManager.dispatchResponse(manager, response);
        callback.onUploadComplete();
        if (UpdateManager.getUploadFile(manager).exists()) {
            UpdateManager.getUploadFile(manager).delete();
        }
    }
    @Override
    public void onFail(Exception e) {
        if (UpdateManager.getUploadFile(manager).exists()) {
            UpdateManager.getUploadFile(manager).delete();
        }
    }
}
