/*
 * Forwards each upload result from VideoUploadManager to the owning UploadTask's interface as a
 * JavaScript callback, keeping the given callback name and JSON.
 */
package com.baidu.searchbox.video.webjs;

import com.baidu.searchbox.ugc.upload2.VideoUploadManager;

public class UploadResultListener implements VideoUploadManager.UploadCallback {
    public final UploadTask owner;

    public UploadResultListener(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String callBackName, String json) {
        owner.jsInterface.onJsCallback(callBackName, json);
    }
}
