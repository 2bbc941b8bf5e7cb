/*
 * Shows the privilege center page in the light browser. When the browser is initialised, the
 * activity registers a PrivilegeCenterJsInterface under its fixed JavaScript name. On destroy it
 * removes that same name from the web view. The close view is turned off before the base onCreate
 * runs, and the action bar title is made white after it.
 */
package com.baidu.searchbox.privilege;

import android.os.Bundle;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

public class PrivilegeCenterActivity extends LightBrowserActivity{
    @Override
    protected String getHost() {
        return "PrivilegeCenterActivity";
    }

    @Override
    protected void onInitLightBrowser() {
        super.onInitLightBrowser();
        addJavascriptInterface();
    }

    private void addJavascriptInterface() {
        // Without a light browser view no interface is registered, so page calls to the privilege
        // object would find nothing.
        if(mLightBrowserView != null) {
            PrivilegeCenterJsInterface privilegeJs = new PrivilegeCenterJsInterface(this,
                                    mLightBrowserView.getLightBrowserWebView().getWebView());
            addJavascriptInterface(privilegeJs, PrivilegeCenterJsInterface.JAVASCRIPT_INTERFACE_NAME);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsShowCloseView(false);
        super.onCreate(savedInstanceState);
        getBdActionBar().setTitleColor(R.color.white);
    }

    @Override
    protected void onDestroy() {
        // Removal happens before super.onDestroy while the web view can still be reached. Each
        // step is null-checked because the view may never have been created.
        if(mLightBrowserView != null) {
            BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
            if(webView != null) {
                webView.removeJavascriptInterface(PrivilegeCenterJsInterface.JAVASCRIPT_INTERFACE_NAME);
            }
        }
        super.onDestroy();
    }
}
