/*
 * Dialog listener that starts a download on the web view and then reports statistic event 015403.
 * The event values are a fixed "1" followed by the current page URL. The URL is added only when
 * UrlProcessor can be obtained for the web view's context.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class DownloadConfirmWithStatsListener implements DialogInterface.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    public final long contentLength;

    public DownloadConfirmWithStatsListener(LightBrowserWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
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
        if (interceptable != null && interceptable.invokeLI(26771, this, dialogInterface, which) != null) {
            return;
        }
        // The download is started before the statistic values are built, so anything that goes
        // wrong afterwards cannot undo it.
        this.webView.startDownload(this.url, this.userAgent, this.contentDisposition, this.mimeType, this.contentLength);
        // The list always starts with "1"; a second entry is added only for a non-null
        // UrlProcessor, so it holds one or two values.
        ArrayList<String> values = new ArrayList<>();
        values.add("1");
        UrlProcessor urlProcessor = UrlProcessor.getInstance(this.webView.mContext);
        if (urlProcessor != null) {
            String pageUrl = this.webView.mNgWebView.getUrl();
            // A null or empty page URL is sent as "" rather than left out, which keeps the value
            // count at two.
            values.add(TextUtils.isEmpty(pageUrl) ? "" : pageUrl);
        }
        StatisticsHelper.onEvent(this.webView.mContext, "015403", values);
    }
}
