/*
 * Result callback for background uploads: it only logs the returned number in debug builds, so
 * background results change no state.
 */
package com.baidu.searchbox.feedback.onekey;

import android.util.Log;

/**
 * 上传任务的回调函数类
 */

public class UploadTaskCallback implements ResultCallback {
    public final OnekeyUploadRunnable task;

    public UploadTaskCallback(OnekeyUploadRunnable task) {
        this.task = task;
    }

    @Override
    public void onResult(String feedbackNumber) {

        if (OnekeyUploadRunnable.DEBUG) {
            Log.d("OnekeyUploadRunnable", "upload result = " + feedbackNumber);
        }
    }
}
