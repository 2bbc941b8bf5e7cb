/*
 * Adapts OverView callbacks to the base view's listener. A card action is reported as the closing
 * of that card's window, and an idle stack is reported along with the base view's incognito state.
 */
package com.baidu.browser.multiwindow;

import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.ui.window.adapter.StackViewHolder;
import com.baidu.searchbox.ui.window.views.OverView;
import com.baidu.titan.runtime.Interceptable;

public class OverViewListener implements OverView.Callbacks {
    // Hotfix interceptor; when it handles a call, the method body is skipped.
    public static Interceptable $ic;
    public final MultiWindowBaseView baseView;

    public OverViewListener(MultiWindowBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onCardAction(int action, StackViewHolder card) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(10117, this, action, card) != null) { return; }
        // The action value is not examined, so every card action is reported as a close. card.item
        // must be a BdWindow, or the cast throws ClassCastException.
        baseView.listener.onWindowClosed((BdWindow) card.item);
    }

    @Override
    public void onStackIdle() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(10118, this) != null) { return; }
        // The incognito state is read when the idle event fires, not when this listener is
        // constructed.
        baseView.listener.onStackIdle(baseView.isIncognito());
    }
}
