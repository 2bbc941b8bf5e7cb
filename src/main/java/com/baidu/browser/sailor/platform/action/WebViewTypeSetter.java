/*
 * Visitor that sets a fixed WebView.WebViewType on the web view of each history entry passed to
 * visit.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public class WebViewTypeSetter implements MultiWebViewControl.EntryVisitor {
    public static Interceptable $ic;

    public final MultiWebViewControl host;
    public final WebView.WebViewType type;

    public WebViewTypeSetter(MultiWebViewControl host, WebView.WebViewType type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void visit(MultiWebViewControl.HistoryEntry s) {
        Interceptable interceptable = $ic;
        // A non-null result from $ic replaces the type assignment for this entry.
        if (interceptable == null || interceptable.invokeL(13372, this, s) == null) {
            s.webView.setWebViewType(type);
        }
    }
}
