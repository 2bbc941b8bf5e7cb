/*
 * Clears the popup's dismissing flag when the PopupWindow finishes dismissing, so
 * OutsideTouchListener can start a dismiss again the next time the popup shows.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import android.widget.PopupWindow;

import com.baidu.titan.runtime.Interceptable;

public class DismissListener implements PopupWindow.OnDismissListener {
    public static Interceptable $ic;
    public final BasePopupWindow popup;

    public DismissListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if ($ic == null || $ic.invokeV(15627, this) == null) {
            BasePopupWindow.setDismissing(this.popup, false);
        }
    }
}
