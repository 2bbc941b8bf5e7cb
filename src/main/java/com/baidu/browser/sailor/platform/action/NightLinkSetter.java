/*
 * Visits history entries and sets one night-mode link text color on the web view of each entry it
 * visits.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.titan.runtime.Interceptable;

public class NightLinkSetter implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl control;

    public final int color;

    public NightLinkSetter(MultiWebViewControl control, int color) {
        this.control = control;
        this.color = color;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13356, this, entry) != null) {
            return;
        }
        // One color serves all visited entries; a null web view here would not be caught, so
        // entries must have one.
        entry.webView.setLinkTextNightColor(color);
    }

}
