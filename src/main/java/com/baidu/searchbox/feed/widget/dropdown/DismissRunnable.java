/*
 * Runnable that passes its bound popup to BasePopupWindow.handleDismiss when run, unless the
 * static $ic hook first returns a non-null result.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import com.baidu.titan.runtime.Interceptable;

public class DismissRunnable implements Runnable {
    public static Interceptable $ic;
    public final BasePopupWindow popup;

    public DismissRunnable(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if ($ic == null || $ic.invokeV(15625, this) == null) {
            BasePopupWindow.handleDismiss(this.popup);
        }
    }
}
