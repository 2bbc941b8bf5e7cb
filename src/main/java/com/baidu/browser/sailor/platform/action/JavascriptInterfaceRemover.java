/*
 * Visits history entries and removes the JavaScript interface registered under one name from each
 * visited entry's web view.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.titan.runtime.Interceptable;

public class JavascriptInterfaceRemover implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl control;

    public final String name;

    public JavascriptInterfaceRemover(MultiWebViewControl control, String name) {
        this.control = control;
        this.name = name;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13346, this, entry) != null) {
            return;
        }
        // Entries whose web view is null or already destroyed are skipped, so torn-down entries
        // can be visited without this step touching them.
        if (entry.webView != null && !entry.webView.isDestroyed()) {
            entry.webView.removeJavascriptInterface(name);
        }
    }

}
