/*
 * Visits history entries and removes the JS ability registered under one name from each visited
 * entry's web view.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.titan.runtime.Interceptable;

public class JsBridgeRemover implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl control;

    public final String name;

    public JsBridgeRemover(MultiWebViewControl control, String name) {
        this.control = control;
        this.name = name;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13348, this, entry) != null) {
            return;
        }
        // Entries with a null or destroyed web view are passed over, so visiting all entries after
        // some are torn down is allowed.
        if (entry.webView != null && !entry.webView.isDestroyed()) {
            entry.webView.removeJsAbility(name);
        }
    }

}
