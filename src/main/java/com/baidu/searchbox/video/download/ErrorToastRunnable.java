/*
 * Posted by VideoUrlCallback for a non-success status, it shows a toast made of a resource message
 * followed by the status code, then sends the error report it was given.
 */
package com.baidu.searchbox.video.download;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class ErrorToastRunnable implements Runnable {
    public final VideoUrlCallback callback;
    public final int statusCode;
    public final GmvReporter.DownloadErrorInfo reportInfo;

    public ErrorToastRunnable(VideoUrlCallback callback, int statusCode, GmvReporter.DownloadErrorInfo reportInfo) {
        this.callback = callback;
        this.statusCode = statusCode;
        this.reportInfo = reportInfo;
    }

    @Override
    public void run() {
        // The status code is appended straight after the message, so code 403 gives
        // "<message>403". The text comes from the callback's context, but the toast is shown with
        // the app context.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), this.callback.context.getText(R.string.video_download_get_token_fail) + "" + this.statusCode).show();
        GmvReporter.report(this.reportInfo);
    }
}
