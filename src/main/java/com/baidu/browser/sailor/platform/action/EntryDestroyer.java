/*
 * Entry visitor that passes each visited history entry to destroyEntry of the control it was built
 * with, unless the $ic hook returns a non-null result and takes over the call.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.titan.runtime.Interceptable;

public class EntryDestroyer implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    /**
     * The control, despite the field's name, whose destroyEntry receives every visited entry.
     */
    public final MultiWebViewControl webView;

    public EntryDestroyer(MultiWebViewControl webView) {
        this.webView = webView;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13358, this, entry) != null) {
            return;
        }
        webView.destroyEntry(entry);
    }

}
