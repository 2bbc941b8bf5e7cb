/*
 * Dialog listener that plays a video directly from the given URL and passes along the page title.
 * It then reports statistic event 015402 with the tag "webapp_video". When UrlProcessor is
 * available, the current page URL is reported as well.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class VideoPlayConfirmListener implements DialogInterface.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;
    public final String url;
    public final String contentDisposition;
    public final String mimeType;

    public VideoPlayConfirmListener(LightBrowserWebView webView, String url, String contentDisposition, String mimeType) {
        this.webView = webView;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Interceptable interceptable = $ic;
        // The which argument is never read, so any button wired to this listener plays the video.
        if (interceptable != null && interceptable.invokeLI(26773, this, dialogInterface, which) != null) {
            return;
        }
        // The title is read from the web view at click time, not captured when the listener was
        // built.
        Utility.playVideoDirectly(this.webView.mContext, this.url, this.contentDisposition, this.mimeType, this.webView.mNgWebView.getTitle());
        ArrayList<String> values = new ArrayList<>();
        values.add("webapp_video");
        // The page URL is added only when UrlProcessor.getInstance returns non-null, so the values
        // hold one or two entries.
        UrlProcessor urlProcessor = UrlProcessor.getInstance(this.webView.mContext);
        if (urlProcessor != null) {
            String pageUrl = this.webView.mNgWebView.getUrl();
            // A null or empty page URL is sent as "" so the second entry is still present.
            values.add(TextUtils.isEmpty(pageUrl) ? "" : pageUrl);
        }
        StatisticsHelper.onEvent(this.webView.mContext, "015402", values);
    }
}
