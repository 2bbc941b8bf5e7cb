/*
 * Shows the novel payment page in a light browser and exposes a NovelJavaScriptInterface to its
 * scripts under the name "Bdbox_android_novel". The interface is added once the base class has
 * initialised the light browser, and it is removed in onDestroy before the base teardown runs. The
 * close view is turned off before the base onCreate, and the browser initializer runs after it.
 */
package com.baidu.searchbox.story;

import android.os.Bundle;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;

public class NovelPayActivity extends LightBrowserActivity {

    @Override
    protected void onInitLightBrowser() {
        super.onInitLightBrowser();
        addJavascriptInterface();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsShowCloseView(false);
        super.onCreate(savedInstanceState);
        BrowserInitializer.getInstance(this).init();
    }

    @Override
    protected String getHost() {
        return "NovelPayActivity";
    }

    private void addJavascriptInterface() {
        // The browser view may not exist yet; in that case no interface is registered.
        if (mLightBrowserView != null) {
            NovelJavaScriptInterface jsInterface = new NovelJavaScriptInterface(this,
                    mLightBrowserView.getLightBrowserWebView().getWebView());
            addJavascriptInterface(jsInterface, "Bdbox_android_novel");
        }
    }

    @Override
    protected void onDestroy() {
        // The same name used at registration is removed here, while the web view still exists,
        // before super.onDestroy.
        if (mLightBrowserView != null) {
            BdSailorWebView sailorWebView = mLightBrowserView.getLightBrowserWebView().getWebView();
            if (sailorWebView != null) {
                sailorWebView.removeJavascriptInterface("Bdbox_android_novel");
            }
        }
        super.onDestroy();
    }
}
