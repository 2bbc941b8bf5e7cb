/*
 * Loads a local file path into the fragment's web view by adding the file scheme in front of it.
 * It then records speed and performance-flow markers tagged as a cloudhybrid page.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.speed.SpeedLogger;

public class LoadFileUrlTask implements Runnable {
    public final NewsDetailFragment fragment;
    public final String url;

    public LoadFileUrlTask(NewsDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // When the web view is absent or already destroyed, everything is skipped, including the
        // logging.
        if (fragment.mWebView != null && !fragment.mWebView.getWebView().isDestroyed()) {
            fragment.setWebViewPreRender(true);
            fragment.mWebView.loadUrl("file://" + url);

            if (SpeedLogger.getInstance(fragment.mContext) != null) {
                SpeedLogger.getInstance(fragment.mContext).markStep(5);
            }

            fragment.addSpeedLogExtra();
            PerformanceFlowUtil.addEvent("5");
            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page",
                    "cloudhybrid_page", fragment.mContextNid, PerformanceFlowUtil.buildNetworkInfo(fragment.mContext, fragment.getUrl(), fragment.mFlowSlog)));
        }
    }
}
