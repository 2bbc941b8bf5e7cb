/*
 * Loads a local file into the activity's web view in pre-render mode, then records speed step 5
 * and a performance-flow event tagged cloudhybrid_page.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.speed.SpeedLogger;

/**
 * Load hybird file
 */
public class LoadCloudHybridFileTask implements Runnable {

    public final FeedDetailActivity activity;
    public final String url;

    public LoadCloudHybridFileTask(FeedDetailActivity activity, String url){
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // When the web view is missing or already destroyed, the whole task is skipped, including
        // the speed and performance logging.
        if (activity.mWebView != null && !activity.mWebView.getWebView().isDestroyed()) {
            activity.setWebViewPreRender(true);
            activity.mWebView.loadUrl("file://" + url);
            if (null != SpeedLogger.getInstance(activity)) {
                SpeedLogger.getInstance(activity).markStep(5);
            }

            activity.addSpeedLogExtra();
            PerformanceFlowUtil.addEvent("5");
            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page", "cloudhybrid_page", activity.mContextNid,
                    PerformanceFlowUtil.buildNetworkInfo(activity, activity.getUrl(), activity.mFlowSlog)));
        }
    }
}
