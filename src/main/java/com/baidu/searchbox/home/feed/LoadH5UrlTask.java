/*
 * Loads the H5 page of ShortVideoDetailActivity into its web view with the current font size
 * appended as a query parameter. It then records the load-end speed log and a performance-flow
 * event tagged "longvideo_h5_page". Nothing happens if the web view is missing or destroyed or if
 * mH5Url is empty.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.titan.runtime.Interceptable;

public class LoadH5UrlTask implements Runnable {
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public LoadH5UrlTask(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19451, this) == null) {
            if (this.activity.mWebView != null && !this.activity.mWebView.getWebView().isDestroyed() && !TextUtils.isEmpty(this.activity.mH5Url)) {
                // addParam appends fontSizeParam with the current value from FontSizeUtils, so the
                // page receives the app's font size setting.
                this.activity.mWebView.loadUrl(UrlUtils.addParam(this.activity.mH5Url, this.activity.fontSizeParam, String.valueOf(FontSizeUtils.getFontSize(this.activity.getApplicationContext()))));
                this.activity.recordLoadHtmlEndSpeedLog();
                PerformanceFlowUtil.addEvent("5");
                PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page", "longvideo_h5_page", this.activity.mContextNid, PerformanceFlowUtil.buildNetworkInfo(this.activity, this.activity.getUrl(), this.activity.mFlowSlog)));
            }
        }
    }
}
