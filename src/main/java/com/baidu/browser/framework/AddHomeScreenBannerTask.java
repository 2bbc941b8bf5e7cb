/*
 * Runnable that shows the home-screen banner on the frame view, reading the web view, URL and
 * banner parameter from the callback that created it.
 */
package com.baidu.browser.framework;

public class AddHomeScreenBannerTask implements Runnable {
    public final AddHomeScreenCallback bannerCallback;

    public AddHomeScreenBannerTask(AddHomeScreenCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    @Override
    public void run() {
        bannerCallback.frameView.showAddHomeScreenBanner(bannerCallback.webView, bannerCallback.url, bannerCallback.bannerParam);
    }
}
