package com.baidu.browser.sailor.webkit.jschecker;

/**
 * One call that a page's script made into a JavaScript interface: the page URL and the name of
 * the frame it came from, which the bridge's domain checks look at.
 */
public class BdJsCallInfo {
    private final String mUrl;
    private final String mWebViewFrameName;

    public BdJsCallInfo(String url, String webViewFrameName) {
        mUrl = url;
        mWebViewFrameName = webViewFrameName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getWebViewFrameName() {
        return mWebViewFrameName;
    }
}
