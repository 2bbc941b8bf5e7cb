/*
 * Dialog click handler that starts the download with the captured request values and then records
 * a download click on the window's statistics. It differs from DownloadConfirmClickListener in
 * counting the click and in reaching the frame view without a null check first.
 */
package com.baidu.browser.framework;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DownloadStatisticsClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final BdWindow.BdDownloadCustomViewListener listener;
    public final long contentLength;
    public final String contentDisposition;
    public final String mimeType;
    public final String url;
    public final String userAgent;

    public DownloadStatisticsClickListener(BdWindow.BdDownloadCustomViewListener listener, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.listener = listener;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(8798, this, dialog, which) == null) {
            // The window's frame view is used directly here, so it has to be present when this
            // button is clicked.
            this.listener.window.mFrameView.onDownloadStart(this.url, this.userAgent, this.contentDisposition, this.mimeType, this.contentLength);
            // The click is recorded only after onDownloadStart returns normally; if that call
            // throws, nothing is counted.
            this.listener.window.mStatistic.recordDownloadClick();
        }
    }
}
