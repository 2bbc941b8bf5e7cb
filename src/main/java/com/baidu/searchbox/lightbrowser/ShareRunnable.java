/*
 * Shares the page shown in the light browser: it reads the web view's title and URL, passes the
 * URL through the activity's night-mode processing, and requests a share URL whose result goes to
 * ShareUrlCallback along with the title.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class ShareRunnable implements Runnable {

    public final LightBrowserActivity activity;

    public ShareRunnable(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLightBrowserView != null) {
            LightBrowserWebView lightBrowserWebView = activity.mLightBrowserView
                    .getLightBrowserWebView();
            if (lightBrowserWebView != null) {
                final String title = lightBrowserWebView.getWebView().getTitle();
                final String url = lightBrowserWebView.getWebView().getUrl();
                String shareLoopUrl = activity.processNightMode(url, false);
                // A null processed URL, or one that starts with the file-share prefix resource, is
                // not shared; a loading-hint toast is shown instead.
                if (shareLoopUrl != null
                        && !shareLoopUrl.startsWith(activity.getResources().getString(R.string.share_url_prefix_file))) {
                    activity.createShareUrl(shareLoopUrl, new ShareUrlCallback(this, title));
                } else {
                    ToastBuilder.makeText(activity, activity.getResources().getString(R.string.share_loading_hint)).show();
                }
            }
        }
    }

}
