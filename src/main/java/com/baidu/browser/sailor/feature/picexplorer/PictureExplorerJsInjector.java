/*
 * Loads the picture-explorer script from a bundled data file into a web view and later triggers
 * its URL collection, both by loading javascript: URLs.
 */
package com.baidu.browser.sailor.feature.picexplorer;

import com.baidu.browser.sailor.webkit.BdWebJsEngine;
import com.baidu.browser.sailor.webkit.BdWebView;

public class PictureExplorerJsInjector extends BdWebJsEngine.JsInjector {

    public String cachedScript = null;

    protected PictureExplorerJsInjector() {
    }

    @Override
    public String getScriptPath() {
        return "webkit/data/pe.dat";
    }

    protected void injectScript(BdWebView localWebView) {
        if (localWebView != null) {
            if (cachedScript == null) {
                // Read on first use and reused afterwards, prefixed with javascript: so that
                // loadUrl runs it as script.
                cachedScript = "javascript:" + readScript(localWebView.getContext(), "webkit/data/pe.dat");
            }

            localWebView.loadUrl(cachedScript);
        }
    }

    /*
    Asks the injected page script to collect all picture urls of the page.
     */
    protected void requestPictureUrls(BdWebView webView) {
        if (webView != null) {
            // Each step of the && chain checks that the object or method exists, so the call is
            // skipped on pages without the injected script.
            String script = "javascript:window.bdbrowser_picture && window.bdbrowser_picture.getAllPictureUrls && window.bdbrowser_picture.getAllPictureUrls()";
            webView.loadUrl(script);
        }
    }
}
