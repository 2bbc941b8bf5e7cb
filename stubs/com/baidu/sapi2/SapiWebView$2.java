// Stand-in for the passport (sapi) sign-in SDK's page client of SapiWebView, which no registry
// serves: the pages it would watch never load here.
package com.baidu.sapi2;

import android.webkit.WebViewClient;

public class SapiWebView$2 extends WebViewClient {
    public final SapiWebView webView;

    public SapiWebView$2(SapiWebView webView) {
        this.webView = webView;
    }
}
