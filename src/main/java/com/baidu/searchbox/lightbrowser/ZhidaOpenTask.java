/*
 * Opens a light app: it tries to load the app's plugin and, on any result other than SUCCESS,
 * loads the app's URL in the activity's web view instead. It reaches the activity through the
 * listener that created it.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.browser.lightapp.model.LightAppInfo;

public class ZhidaOpenTask implements Runnable {

    private final ZhidaSiteStatusListener listener;

    private final LightAppInfo appInfo;

    public ZhidaOpenTask(ZhidaSiteStatusListener listener, LightAppInfo appInfo) {
        this.listener = listener;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        String appId = appInfo.getAppID();
        String url = appInfo.getUrl();
        // The URL is rewritten by processUrlWithVip before both the plugin attempt and the
        // fallback load.
        url = listener.activity.processUrlWithVip(url);
        LightBrowserActivity.LoadZhidaResult result = listener.activity.loadZhidaPluginIfNeed(appId, url,
                System.currentTimeMillis(), false, LightBrowserActivity.ZhidaFinishType.FINISH);
        if (result != LightBrowserActivity.LoadZhidaResult.SUCCESS) {
            // The app id and JavaScript interface are set before loadUrl, so they are in place
            // when the page loads.
            listener.activity.mLightAppId = appId;
            listener.activity.addLightAppJsInterface();
            listener.activity.mLightBrowserView.getLightBrowserWebView().loadUrl(url);
        }
    }

}
