package com.baidu.browser.sailor.feature.reader;

import android.view.View;

import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Told by the reader when it shows over a web view and when it leaves it; the answer says whether
 * the reader feature goes to its shown or exited state.
 */
public interface ReaderModeCallback {

    boolean onReaderShow(BdWebView webView, View readerView);

    boolean onReaderExit(BdWebView webView, View readerView);
}
