/*
 * Computes the MD5 of a downloaded file and reports it to the owning DownloadTask through the
 * static onChecksum hook. The report carries the download id and the request's URL and referer.
 * The constructor captures everything run needs, so the runnable can be handed to any executor
 * once the file exists.
 */
package com.baidu.searchbox.downloads;

import com.baidu.searchbox.common.util.Md5Utils;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class ChecksumRunnable implements Runnable {
    public static Interceptable $ic;
    public final File file;
    public final int downloadId;
    public final DownloadTask.DownloadRequest mRequest;
    public final DownloadTask mOwner;

    public ChecksumRunnable(DownloadTask owner, File file, int downloadId, DownloadTask.DownloadRequest request) {
        this.mOwner = owner;
        this.file = file;
        this.downloadId = downloadId;
        this.mRequest = request;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7380, this) != null) {
            return;
        }
        // Reads the whole file to hash it, so the cost of run grows with the file size.
        String md5 = Md5Utils.toMd5(this.file, false);
        DownloadTask downloadTask = this.mOwner;
        DownloadTask.DownloadRequest downloadRequest = this.mRequest;
        DownloadTask.onChecksum(downloadTask, this.downloadId, downloadRequest.url, downloadRequest.mReferer, md5);
    }
}
