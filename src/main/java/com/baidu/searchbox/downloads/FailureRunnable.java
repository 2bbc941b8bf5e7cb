/*
 * Carries a failed download, its id and the error to whatever thread runs it, then hands them
 * unchanged to DownloadTask.handleFailure along with the owning task. Beyond the interceptor check
 * that can skip the call, the runnable holds no logic of its own.
 */
package com.baidu.searchbox.downloads;

import com.baidu.titan.runtime.Interceptable;

public class FailureRunnable implements Runnable {
    public static Interceptable $ic;
    public final DownloadInfo mDownload;
    public final Throwable mError;
    public final DownloadTask mOwner;
    public final int downloadId;

    public FailureRunnable(DownloadTask owner, DownloadInfo downloadInfo, int downloadId, Throwable th) {
        this.mOwner = owner;
        this.mDownload = downloadInfo;
        this.downloadId = downloadId;
        this.mError = th;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7490, this) != null) {
            return;
        }
        DownloadTask.handleFailure(this.mOwner, this.mDownload, this.downloadId, this.mError);
    }
}
