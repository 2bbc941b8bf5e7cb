/*
 * Takes the result of a byte download request and routes it. Request and response failures go
 * straight to the stored callback's onError when one is set. Downloaded bytes are queued on the
 * shared async working loop so they can be saved.
 */
package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.BytesCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.StringCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;

import okhttp3.Request;
import okhttp3.Response;

public final class FileDownloadCallback implements BytesCallback {
    public final String dirPath;
    public final String url;
    public final String fileName;
    public final StringCallback callback;

    public FileDownloadCallback(StringCallback callback, String url, String dirPath, String fileName) {
        this.callback = callback;
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onStart() {

    }

    /**
     * A null callback means failures are dropped silently; the exception is passed on unchanged.
     */
    @Override
    public void onRequestFailure(Request request, Exception e) {
        if (null != callback) {
            callback.onError(e);
        }
    }

    @Override
    public void onResponseFailure(Response response, int i, Exception e) {
        if (null != callback) {
            callback.onError(e);
        }
    }

    @Override
    public void onBytesSuccess(byte[] bytes) {
        // The task gets this object, so it can reach url, dirPath, fileName and callback off the
        // network thread.
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new DownloadedFileSaveTask(this, bytes));
    }

}
