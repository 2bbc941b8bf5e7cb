/*
 * Visits history entries and attaches one IJsAbility, under one name, to the web view of each
 * entry it visits.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.EntryVisitor;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;
import com.baidu.titan.runtime.Interceptable;

public class JsAbilityAdder implements EntryVisitor {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl control;

    public final IJsAbility ability;

    public final String name;

    public JsAbilityAdder(MultiWebViewControl control, IJsAbility ability, String name) {
        this.control = control;
        this.ability = ability;
        this.name = name;
    }

    @Override
    public void visit(HistoryEntry entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13344, this, entry) != null) {
            return;
        }
        // The same ability object goes to every visited entry, and the web view is not checked
        // here, so it must exist and be usable.
        entry.webView.addJsAbility(ability, name);
    }

}
