/*
 * Loads a remote H5 page into the activity's web view in pre-render mode. The current font size is
 * added to the URL and night-mode handling is applied before loading. Afterwards it records speed
 * step 5 and a cloudhybrid_h5_page performance event.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.speed.SpeedLogger;

/**
 * load h5 page
 */
public class LoadCloudHybridH5Task implements Runnable {
    public final FeedDetailActivity activity;
    public final String url;

    public LoadCloudHybridH5Task(FeedDetailActivity activity, String url){
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // This check runs before the web view check, so loading is hidden when offline even if the
        // web view is gone.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // 加载H5页面显示，隐藏本地loading页面
            activity.hideLoading();
        }

        if (activity.mWebView != null && !activity.mWebView.getWebView().isDestroyed()) {
            activity.setWebViewPreRender(true);

            // The font size is added as a query parameter named by the activity's fontSizeParam.
            // The resulting URL then goes through processNightMode with true before it is loaded.
            String nightmodeUrl = activity.processNightMode(UrlUtils.addParam(url, activity.fontSizeParam, String.valueOf(FontSizeUtils.getFontSize(activity.getApplicationContext()))), true);
            activity.mWebView.loadUrl(nightmodeUrl);
            if (null != SpeedLogger.getInstance(activity)) {
                SpeedLogger.getInstance(activity).markStep(5);
            }

            activity.addSpeedLogExtra();
            PerformanceFlowUtil.addEvent("5");
            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page", "cloudhybrid_h5_page", activity.mContextNid,
                    PerformanceFlowUtil.buildNetworkInfo(activity, activity.getUrl(), activity.mFlowSlog)));
        }
    }
}
