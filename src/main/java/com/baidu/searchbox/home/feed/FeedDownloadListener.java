/*
 * Turns download state updates into calls on an ad download callback. A null info, a nonzero
 * status, a failed or an unstarted download becomes a stop event, a paused or running download
 * becomes a percentage update, and a finished download is reported complete and then passed back
 * to the client. The client is looked up for the context's package and is used only after
 * completion.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.feed.ad.util.DownloadListener;
import com.baidu.searchbox.feed.ad.util.StopStatus;
import com.baidu.titan.runtime.Interceptable;

public class FeedDownloadListener implements DownloadInfoObserver {
    public static Interceptable $ic;

    public DownloadClient downloadHelper;

    public DownloadListener adCallback;
    public Context mContext;

    public FeedDownloadListener(Context context, DownloadListener callback) {
        adCallback = callback;
        downloadHelper = DownloadClient.getInstance(context, context.getPackageName());
        mContext = context;
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo info) {
        Interceptable interceptable = $ic;
        // When an interceptor is installed and returns a non-null result, the call ends here.
        if (interceptable != null && interceptable.invokeL(19707, this, info) != null) {
            return;
        }
        // A null info or any nonzero status is reported as a failure before the state is read.
        if (info == null || info.getStatus() != 0) {
            adCallback.onStopped(StopStatus.DOWNLOAD_FAIL);
            return;
        }
        switch (info.getDownloadState()) {
            case DOWNLOAD_PAUSED:
                long current = info.getCurrentBytes();
                long total = info.getTotalBytes();
                Uri u = info.getUri();
                // A total of zero or less would break the percentage, so the pause is reported as
                // 0 percent.
                if (total <= 0) {
                    adCallback.onStatusChanged(u, 0);
                    return;
                }
                // Integer percent: 250 of 1000 bytes gives 25. A value of 100 is never reported
                // here.
                final int progress = (int) Math.floor(current * 100 / total);
                if (current > 0 && total > 0 && progress != 100) {
                    adCallback.onStatusChanged(u, progress);
                }
                break;
            case DOWNLOADING:
                current = info.getCurrentBytes();
                total = info.getTotalBytes();
                if (total > 0) {
                    final int percent = (int) Math.floor(current * 100 / total);
                    if (current > 0 && total > 0 && percent != 100) {
                        adCallback.onProgress(info.getUri(), percent);
                    }
                }
                break;
            case DOWNLOADED:
                // Completion counts only when both byte counts are positive and equal; the client
                // then handles the file.
                if (info.getCurrentBytes() == info.getTotalBytes() && info.getCurrentBytes() > 0 && info.getTotalBytes() > 0) {
                    u = info.getUri();
                    adCallback.onComplete(u);
                    downloadHelper.handleDownloaded(mContext, u);
                }
                break;
            case NOT_START:
                adCallback.onStopped(StopStatus.DOWNLOAD_UNSTART);
                break;
            case DOWNLOAD_FAILED:
                adCallback.onStopped(StopStatus.DOWNLOAD_FAIL);
                break;
            default:
                break;
        }
    }
}
