/*
 * Runnable that defers one loadUrl call: each run loads the stored url into the stored
 * BdSailorWebView.
 */
package com.baidu.browser.sailor.util;

import com.baidu.browser.sailor.BdSailorWebView;

public final class WebViewLoadTask implements Runnable {

  public final BdSailorWebView webView;

  public final String url;

  public WebViewLoadTask(BdSailorWebView webView, String url) {
    this.webView = webView;
    this.url = url;
  }

  @Override
  public void run() {
    webView.loadUrl(url);
  }

}
