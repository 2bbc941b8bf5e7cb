/*
 * Supplies the menu with the URL of the page shown in the activity's light browser view.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.browser.menu.BaseMenuUrlProvider;

public class MenuUrlProvider extends BaseMenuUrlProvider {
    public final LightBrowserBottomNavigatorActivity activity;

    public MenuUrlProvider(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // Returns an empty string, not null, while the activity holds no view.
        return activity.mLightBrowserView != null ? activity.mLightBrowserView.getLightBrowserWebView().getWebView().getUrl() : "";
    }
}
