/*
 * Callback contract for an upload: progress by transfer id, failure with a code, and success with
 * the saved path.
 */
package com.baidu.searchbox.liveshow.audio;

public interface UploadResultListener {
    void onProgress(String transId, int progress);

    void onFailed(int errorCode, String errorMsg);

    void onSuccess(String savePath);
}
