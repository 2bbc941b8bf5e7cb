/*
 * Loads a network URL into the fragment's web view after adding the current font size parameter
 * and passing the URL through the fragment's night-mode processing. It then records speed and
 * performance-flow markers tagged cloudhybrid_h5_page.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.speed.SpeedLogger;

public class LoadNetworkUrlTask implements Runnable {
    public final NewsDetailFragment fragment;
    public final String url;

    public LoadNetworkUrlTask(NewsDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // With no network connection, the loading view is hidden first, yet the load below is
        // still attempted if the web view is usable.
        if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(fragment.mContext)) {
            fragment.hideLoading();
        }

        if (fragment.mWebView != null && !fragment.mWebView.getWebView().isDestroyed()) {
            fragment.setWebViewPreRender(true);
            // The font size is read through the application context and added under the parameter
            // name held in fontSizeParam. This happens before night-mode processing, so
            // processNightMode receives the URL that already carries it.
            String finalLoadingUrl = com.baidu.searchbox.common.util.UrlUtils.addParam(url, fragment.fontSizeParam, String.valueOf(FontSizeUtils.getFontSize(fragment.mContext.getApplicationContext())));
            fragment.mWebView.loadUrl(fragment.processNightMode(finalLoadingUrl, true));

            if (SpeedLogger.getInstance(fragment.mContext) != null) {
                SpeedLogger.getInstance(fragment.mContext).markStep(5);
            }

            fragment.addSpeedLogExtra();
            PerformanceFlowUtil.addEvent("5");

            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page",
                    "cloudhybrid_h5_page", fragment.mContextNid, PerformanceFlowUtil.buildNetworkInfo(fragment.mContext, fragment.getUrl(), fragment.mFlowSlog)));
        }
    }
}
