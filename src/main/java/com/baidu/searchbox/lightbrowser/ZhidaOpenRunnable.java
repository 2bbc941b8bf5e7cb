/*
 * Opens a light-app request for the bottom-navigator activity. It first tries to load the Zhida
 * plugin with the VIP-processed URL. On any result other than SUCCESS, it falls back to showing
 * the page in the activity's own light-browser web view.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.browser.lightapp.model.LightAppInfo;

public class ZhidaOpenRunnable implements Runnable {

    public final BottomZhidaSiteStatusListener outer;
    public final LightAppInfo request;

    public ZhidaOpenRunnable(BottomZhidaSiteStatusListener zhidaSiteStatusListener, LightAppInfo requestInfo) {
        this.outer = zhidaSiteStatusListener;
        this.request = requestInfo;
    }

    @Override
    public void run() {
        String appId = request.getAppID();
        String url = outer.activity.processUrlWithVip(request.getUrl());

        // The current time is passed as the load timestamp.
        if (outer.activity.loadZhidaPluginIfNeed(appId, url, System.currentTimeMillis(), false, LightBrowserBottomNavigatorActivity.ZhidaFinishType.FINISH)
                != LightBrowserBottomNavigatorActivity.LoadZhidaResult.SUCCESS) {

            // The app id is stored and the JS interface added before loadUrl starts the fallback
            // page.
            outer.activity.mLightAppId =  appId;
            outer.activity.addLightAppJsInterface();
            outer.activity.mLightBrowserView.getLightBrowserWebView().loadUrl(url);
        }
    }

}
