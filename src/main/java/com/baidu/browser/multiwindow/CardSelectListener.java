/*
 * Turns a tap on a stack card into a window-selection event. Each instance is bound to one adapter
 * and one window, and a click hands that window to the listener reached through the adapter's base
 * view.
 */
package com.baidu.browser.multiwindow;

import android.view.View;

import com.baidu.browser.framework.BdWindow;
import com.baidu.titan.runtime.Interceptable;

public class CardSelectListener implements View.OnClickListener {
    // Hotfix interceptor; when it handles a call, the method body is skipped.
    public static Interceptable $ic;

    public final StackCardAdapter adapter;
    public final BdWindow window;

    public CardSelectListener(StackCardAdapter adapter, BdWindow window) {
        this.adapter = adapter;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10123, this, v) != null) { return; }
        // The chain through the adapter is read at click time, so the listener notified is
        // whichever one the base view holds at that moment.
        adapter.baseView.listener.onWindowSelected(window);
    }
}
