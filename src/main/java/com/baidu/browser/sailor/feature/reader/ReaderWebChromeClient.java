/*
 * Destroys the web view as soon as it reports full loading progress; lower progress values are
 * ignored.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.sailor.webkit.SailorWebChromeClient;
import com.baidu.webkit.sdk.WebView;

/**
 * 加载进度达到100时销毁webview的WebChromeClient。
 */
public final class ReaderWebChromeClient extends SailorWebChromeClient {
    @Override
    public void onProgressChanged(final WebView view, int progress) {
        if (progress == 100) {
            view.destroy();
        }
    }
}
