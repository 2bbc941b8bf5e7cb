package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * What the reader scripts report through ReaderBridge: detection, next pages, content and append
 * heights, clicks on refresh; getAppendData answers the page that asks for the html to append.
 */
public interface ReaderDetectListener {

    void onAppendFinished(int id, int height);

    void onClickRefresh();

    void onContentFinished(int id, int height);

    void onDetected(BdWebView view, String content);

    void onDomLoaded();

    void onNextPageLoadError(BdWebView view, String url);

    void onNextPageLoaded(BdWebView view, String url, String content);

    String getAppendData();
}
