/*
 * Dialog button listener that starts a download on the web view. It uses the request details
 * captured when the listener was built.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    /**
     * Passed through unchanged to startDownload together with the four strings above.
     */
    public final long contentLength;

    public DownloadConfirmListener(LightBrowserWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.webView = webView;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(26769, this, dialogInterface, which) != null) {
            return;
        }
        this.webView.startDownload(this.url, this.userAgent, this.contentDisposition, this.mimeType, this.contentLength);
    }
}
