/*
 * Delayed task that hides the banner when the timeout fires, doing nothing if it is already
 * hidden.
 */
package com.baidu.searchbox.browser.webapps.ui;

public class HideBannerRunnable implements Runnable {
    public final AddToHomeScreenBanner banner;

    public HideBannerRunnable(AddToHomeScreenBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.isVisible())
            banner.hideBanner();
    }
}
