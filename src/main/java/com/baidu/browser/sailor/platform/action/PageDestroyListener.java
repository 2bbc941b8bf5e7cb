/*
 * Visits history entries and, for each one, announces the page's destruction through the platform
 * event center, then destroys that entry's web view.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.browser.sailor.platform.eventcenter.args.BdWebPageEventArgs;
import com.baidu.titan.runtime.Interceptable;

public class PageDestroyListener implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl webView;

    public PageDestroyListener(MultiWebViewControl webView) {
        this.webView = webView;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13340, this, entry) != null) {
            return;
        }
        // The event goes out before destroy, so listeners see the web view before teardown. It is
        // sent even when the web view is null, carrying null as the first argument.
        BdSailorPlatform.getEventCenter().sendEvent(
                15,
                new BdWebPageEventArgs<>(entry.webView, webView, null));

        if (entry.webView != null) {
            entry.webView.destroy();
        }
    }

}
