/*
 * Visitor that carries one WebView.WebViewState, set at construction, and writes it to the web
 * view of every history entry it visits.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public class WebViewStateSetter implements MultiWebViewControl.EntryVisitor {
    public static Interceptable $ic;

    public final MultiWebViewControl host;
    public final WebView.WebViewState state;

    public WebViewStateSetter(MultiWebViewControl host, WebView.WebViewState state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public void visit(MultiWebViewControl.HistoryEntry s) {
        Interceptable interceptable = $ic;
        // Skipped when $ic is installed and returns a non-null result for this call.
        if (interceptable == null || interceptable.invokeL(13370, this, s) == null) {
            s.webView.setWebViewState(state);
        }
    }
}
