/*
 * Loads a given URL into the web view of ShortVideoDetailActivity with the current font size
 * appended. It then records the load-end speed log and a "longvideo_ch_page" performance event. It
 * differs from LoadH5UrlTask in taking the URL as an argument, in the page tag, and in having no
 * empty-URL check.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.titan.runtime.Interceptable;

public class LoadUrlTask implements Runnable {
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;
    public final String url;

    public LoadUrlTask(ShortVideoDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19449, this) == null) {
            // A destroyed web view is skipped, so a task that runs after the web view has been
            // destroyed has no effect.
            if (this.activity.mWebView != null && !this.activity.mWebView.getWebView().isDestroyed()) {
                this.activity.mWebView.loadUrl(UrlUtils.addParam(this.url, this.activity.fontSizeParam, String.valueOf(FontSizeUtils.getFontSize(this.activity.getApplicationContext()))));
                this.activity.recordLoadHtmlEndSpeedLog();
                PerformanceFlowUtil.addEvent("5");
                PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page", "longvideo_ch_page", this.activity.mContextNid, PerformanceFlowUtil.buildNetworkInfo(this.activity, this.activity.getUrl(), this.activity.mFlowSlog)));
            }
        }
    }
}
