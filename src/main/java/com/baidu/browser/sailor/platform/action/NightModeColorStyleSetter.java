/*
 * Visitor that sets a night mode color style, stored as an int at construction, on the web view of
 * each history entry it is given.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;

public class NightModeColorStyleSetter implements MultiWebViewControl.EntryVisitor {
    public static Interceptable $ic;

    public final MultiWebViewControl host;
    public final int style;

    public NightModeColorStyleSetter(MultiWebViewControl host, int style) {
        this.host = host;
        this.style = style;
    }

    @Override
    public void visit(MultiWebViewControl.HistoryEntry s) {
        Interceptable interceptable = $ic;
        // Bypassed when $ic returns a non-null result.
        if (interceptable == null || interceptable.invokeL(13368, this, s) == null) {
            s.webView.setNightModeColorStyle(style);
        }
    }
}
