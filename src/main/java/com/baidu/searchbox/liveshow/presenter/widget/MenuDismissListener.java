/*
 * Passes the inner popup window's dismissal back to its ContextMenuPopup, which then clears the
 * anchor view's background.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.widget.PopupWindow;

import com.baidu.titan.runtime.Interceptable;

public class MenuDismissListener implements PopupWindow.OnDismissListener {
    public static Interceptable $ic;
    public final ContextMenuPopup menu;

    public MenuDismissListener(ContextMenuPopup menu) {
        this.menu = menu;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28662, this) == null) {
            // Called on every dismissal of the window, whatever triggered it.
            this.menu.detach();
        }
    }
}
