/*
 * Runnable that defers one loadUrl call: each run loads the stored url into the stored BdWebView.
 */
package com.baidu.browser.sailor.util;

import com.baidu.browser.sailor.webkit.BdWebView;

public final class BdWebViewLoadTask implements Runnable {

  public final BdWebView webView;

  public final String url;

  public BdWebViewLoadTask(BdWebView webView, String url) {
    this.webView = webView;
    this.url = url;
  }

  @Override
  public void run() {
    webView.loadUrl(url);
  }

}
