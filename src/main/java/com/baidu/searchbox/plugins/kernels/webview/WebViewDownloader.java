/*
 * Queues a download through the kernel manager's download client and forwards its progress to a
 * caller-supplied listener. startDownload accepts only ZEUS tasks that come with a context and a
 * listener. It stores the listener, context, URL and returned Uri in instance fields, then
 * registers an inner observer. The observer reads those shared fields to report each state change,
 * and it unregisters itself once the download finishes or reaches any state other than downloading
 * or paused. A later startDownload on the same object overwrites the fields that earlier observers
 * read.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.net.Uri;

import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WebViewDownloader {
    /**
     * When set, a non-null result from its call replaces the method body: the method returns that
     * result, or returns at once if it has no return value.
     */
    public static Interceptable $ic;
    public Context mContext;
    public String mDownloadUrl;
    public BdSailorClient.IDownloadTaskListener downloadListener;
    public Uri mUri;

    public WebViewDownloader() {
    }

    /**
     * Returns true only when the download was queued and an observer registered. It returns false
     * for a null context, a non-ZEUS type, a null listener, a null Uri, or any Throwable, which is
     * caught and printed.
     */
    public boolean startDownload(Context context, String url, String userAgent, String contentDisposition, String mimeType, BdSailorClient.DownloadTaskType downloadTaskType, BdSailorClient.IDownloadTaskListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[8];
            args[0] = context;
            args[1] = url;
            args[2] = userAgent;
            args[3] = contentDisposition;
            args[4] = mimeType;
            args[5] = downloadTaskType;
            args[6] = listener;
            // The intercepted result's booleanValue is returned in place of the whole download
            // logic.
            InterceptResult result = interceptable.invokeCommon(36015, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            if (context != null) {
                if (downloadTaskType != BdSailorClient.DownloadTaskType.ZEUS) {
                    return false;
                }
                if (listener != null) {
                    // These fields are assigned before addDownload runs, so a call whose Uri comes
                    // back null still replaces the listener and context.
                    downloadListener = listener;
                    mContext = context;
                    DownloadClient downloadExt = WebViewKernelManager.getInstance(context).getDownloadClient();
                    Uri uri = downloadExt.addDownload(url, contentDisposition, mimeType, false, false, true, true, null);
                    if (uri != null) {
                        mUri = uri;
                        mDownloadUrl = url;
                        // Registration happens only after mUri and mDownloadUrl are set, because
                        // the observer's callbacks read them.
                        downloadExt.registerObserver(context, uri, new DownloadStateListener());
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Being a non-static inner class, it reads the enclosing downloader's listener, URL, context
     * and Uri instead of holding its own copies.
     */
    protected class DownloadStateListener implements DownloadInfoObserver {
        public static Interceptable $ic;

        public DownloadStateListener() {
        }

        @Override
        public void onDownloadStateChanged(DownloadInfo downloadInfo) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(36012, this, downloadInfo) != null) {
                return;
            }
            try {
                if (downloadInfo != null) {
                    switch (downloadInfo.getDownloadState()) {
                        // Progress passes the current and total bytes. The observer stays
                        // registered for further updates.
                        case DOWNLOADING:
                            if (downloadListener != null) {
                                downloadListener.onDownloading(mDownloadUrl, downloadInfo.getCurrentBytes(), downloadInfo.getTotalBytes());
                                break;
                            }
                            break;
                        // Success reports a null second argument and the total bytes.
                        // Unregistering then uses the stored context and Uri.
                        case DOWNLOADED:
                            if (downloadListener != null) {
                                downloadListener.onDownloadSuccess(mDownloadUrl, null, downloadInfo.getTotalBytes());
                            }
                            WebViewKernelManager.getInstance(mContext).getDownloadClient().unregisterObserver(mContext, mUri, this);
                            break;
                        case DOWNLOAD_PAUSED:
                            if (downloadListener != null) {
                                downloadListener.onDownloadPause(mDownloadUrl, downloadInfo.getCurrentBytes(), downloadInfo.getTotalBytes(), null);
                                break;
                            }
                            break;
                        // Every state other than the three named above is reported as a failure
                        // with an empty message, and the observer is then unregistered.
                        default:
                            if (downloadListener != null) {
                                downloadListener.onDownloadFail(mDownloadUrl, downloadInfo.getCurrentBytes(), null, "");
                            }
                            WebViewKernelManager.getInstance(mContext).getDownloadClient().unregisterObserver(mContext, mUri,
                                    this);
                            break;
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
