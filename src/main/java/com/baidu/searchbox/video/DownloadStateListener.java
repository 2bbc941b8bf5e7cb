/*
 * Bridges the app's download manager to the player's download callbacks.
 * VideoPlayerContext.startDownload registers one DownloadStateListener per started file URI, and
 * each state change arriving at onDownloadStateChanged becomes the matching IDownloadListener call
 * tagged with the original url. Failed downloads, and any state not handled explicitly, are
 * removed through the same DownloadClient that created them.
 */
package com.baidu.searchbox.video;

import android.net.Uri;

import com.baidu.android.common.logging.Log;
import com.baidu.cyberplayer.core.CyberPlayerDownloader;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;

/**
 * 将下载状态转发给CyberCore下载监听
 */

public class DownloadStateListener implements DownloadInfoObserver{

    public final VideoPlayerContext videoContext;
    public final CyberPlayerDownloader.IDownloadListener listener;
    public final String url;
    /**
     * These are the same client and URI that created the download, so removal targets exactly this
     * entry.
     */
    public final DownloadClient downloadManager;
    public final Uri fileUri;

    public DownloadStateListener(VideoPlayerContext videoContext, CyberPlayerDownloader.IDownloadListener listener, String url, DownloadClient downloadManager, Uri fileUri) {
        this.videoContext = videoContext;
        this.listener = listener;
        this.url = url;
        this.downloadManager = downloadManager;
        this.fileUri = fileUri;
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo downloadInfo) {
        // A null update is ignored, so no callback fires and nothing is removed.
        if (downloadInfo != null) {
            switch (downloadInfo.getDownloadState()) {
                case DOWNLOADING:
                    listener.onDownloading(
                            url,
                            downloadInfo.getCurrentBytes(),
                            downloadInfo.getTotalBytes());

                    break;

                case DOWNLOAD_PAUSED:
                    listener.onDownloadPause(
                            url,
                            downloadInfo.getCurrentBytes(),
                            downloadInfo.getTotalBytes());
                    break;

                // Success reports only the total byte count and, unlike failure, leaves the
                // download entry in place.
                case DOWNLOADED:
                    if (VideoPlayerContext.DEBUG) {
                        Log.d("VideoPlayerContext", "CyberCore download success");
                    }
                    listener.onDownloadSuccess(url, downloadInfo.getTotalBytes());
                    break;

                case DOWNLOAD_FAILED:
                    // The failure callback gets the bytes reached so far and a null third
                    // argument, and the listener is told before the entry is removed.
                    listener.onDownloadFail(url, downloadInfo.getCurrentBytes(), null);
                    downloadManager.removeDownload(videoContext.mContext, fileUri);
                    if (VideoPlayerContext.DEBUG) {
                        Log.d("VideoPlayerContext", "CyberCore download fail");
                    }
                    break;

                // Any other state also removes the entry, without notifying the listener.
                default :
                    downloadManager.removeDownload(videoContext.mContext, fileUri);
                    break;
            }
        }

    }

}
