/*
 * Visits history entries and registers one JavaScript interface object, under one name, on the web
 * view of each entry it visits.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.titan.runtime.Interceptable;

public class JavascriptInterfaceAdder implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl control;

    public final Object value;

    public final String name;

    public JavascriptInterfaceAdder(MultiWebViewControl control, Object value, String name) {
        this.control = control;
        this.value = value;
        this.name = name;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13342, this, entry) != null) {
            return;
        }
        // No null or destroyed check guards the web view here, unlike the removers, so only
        // entries with a live web view should be visited.
        entry.webView.addJavascriptInterface(value, name);
    }

}
