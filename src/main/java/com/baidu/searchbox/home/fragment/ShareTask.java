/*
 * Runnable that shares the page shown in the fragment's web view. It takes the title and the URL
 * after processNightMode. For local-file URLs it only shows a loading hint toast; otherwise it
 * asks the fragment to build a share URL and hands the result, with the title, to
 * ShareUrlCallback.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.titan.runtime.Interceptable;

public class ShareTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public ShareTask(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22898, this) == null)) {
            return;
        }
        LightBrowserWebView webView;
        // With no browser view or web view there is nothing to share, so the task ends silently.
        if (this.fragment.mLightBrowserView == null) {
            webView = null;
        } else {
            webView = this.fragment.mLightBrowserView.getLightBrowserWebView();
        }
        if (webView != null) {
            String title = webView.getWebView().getTitle();
            String url = this.fragment.processNightMode(webView.getWebView().getUrl(), false);
            if (url.startsWith(this.fragment.getResources().getString(R.string.share_url_prefix_file))) {
                ToastBuilder.makeText(this.fragment.mContext, this.fragment.getResources().getString(R.string.share_loading_hint)).show();
            } else {
                this.fragment.createShareUrl(url, new ShareUrlCallback(this, title));
            }
        }
    }
}
