/*
 * Visitor that gives the web view of a visited history entry the default link text night color
 * supplied when the visitor was built.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;

public class DefaultLinkTextNightColorSetter implements MultiWebViewControl.EntryVisitor {
    public static Interceptable $ic;

    public final MultiWebViewControl host;
    public final int color;

    public DefaultLinkTextNightColorSetter(MultiWebViewControl host, int color) {
        this.host = host;
        this.color = color;
    }

    @Override
    public void visit(MultiWebViewControl.HistoryEntry s) {
        Interceptable interceptable = $ic;
        // An installed $ic returning non-null takes over, and the color is not applied.
        if (interceptable == null || interceptable.invokeL(13366, this, s) == null) {
            s.webView.setDefaultLinkTextNightColor(color);
        }
    }
}
