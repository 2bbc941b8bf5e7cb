/*
 * Receives the outcome of an app-info fetch for a download and moves the follow-up work to the UI
 * thread. On success a DownloadDialogRunnable gets the returned JSON; on failure a
 * DownloadNoResultRunnable goes ahead without app info. Both runnables read this object's fields
 * (URL, headers, size and the container showing the loading view), so it serves as the shared
 * state for the pair.
 */
package com.baidu.browser.framework;

import android.view.ViewGroup;

import com.baidu.appsearch.lite.DownloadUrlFetcher;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DownloadAppSearchCallback implements DownloadUrlFetcher.FetchCallback {
    public static Interceptable $ic;
    public final BdWindow.BdDownloadCustomViewListener listener;
    /**
     * Holds the loading view that both follow-up runnables hide before continuing.
     */
    public final ViewGroup container;
    public final long contentLength;
    public final String contentDisposition;
    public final String mimeType;
    public final String referer;
    public final String url;
    public final String userAgent;

    public DownloadAppSearchCallback(BdWindow.BdDownloadCustomViewListener listener, ViewGroup container, String url, String userAgent, String contentDisposition, String mimeType, String referer, long contentLength) {
        this.listener = listener;
        this.container = container;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.referer = referer;
        this.contentLength = contentLength;
    }

    @Override
    public void onSuccess(String appInfoJson) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8803, this, appInfoJson) == null) {
            // The dialog and view work is posted to the UI thread rather than done inside this
            // callback.
            Utility.runOnUiThread(new DownloadDialogRunnable(this, appInfoJson));
        }
    }

    @Override
    public void onFail() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8802, this) == null) {
            // The failure path still leads to a download attempt, just without app-info JSON.
            Utility.runOnUiThread(new DownloadNoResultRunnable(this));
        }
    }
}
