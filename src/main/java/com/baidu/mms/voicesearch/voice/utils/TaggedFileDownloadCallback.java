package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.BytesCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.StringCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;

import okhttp3.Request;
import okhttp3.Response;

/**
 * wraps up the results from API server or failure detail
 */
public final class TaggedFileDownloadCallback implements BytesCallback {

    /**
     * The failure paths skip notification when this is null, and the success path forwards it
     * unchanged.
     */
    public final StringCallback callback;
    /**
     * The url, the folder and the file name (in this order) that FileDownloader.downloadTaggedFile
     * was given; the bytes are saved under them.
     */
    public final String url;
    public final String dirPath;
    public final String fileName;

    /**
     * instantiates a new object that stores the parameters for further use
     *
     * @param callback for notification to the caller
     */
    public TaggedFileDownloadCallback(StringCallback callback, String url, String dirPath, String fileName) {
        this.callback = callback;
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
    @Override
    public void onStart() {
        // nothing to do when the request starts
    }

    @Override
    public void onRequestFailure(Request request, Exception e) {
        // notify the caller of the request failure
        if (this.callback != null) {
            this.callback.onError(e);
        }
    }

    /**
     * The status code and response are dropped, so the caller sees only the exception, the same as
     * for a request failure.
     */
    @Override
    public void onResponseFailure(Response response, int statusCode,
                                  Exception e) {
        // notify the caller of the response failure
        if (this.callback != null) {
            this.callback.onError(e);
        }
    }

    /**
     * The bytes are handled on the async working loop so this callback returns at once. The same
     * array is handed over, not copied.
     */
    @Override
    public void onBytesSuccess(byte[] bytes) {
        // handle the received bytes on the async working loop
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(
                new TaggedFileSaveTask(this, bytes));
    }
}
