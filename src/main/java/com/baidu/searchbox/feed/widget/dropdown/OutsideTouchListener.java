/*
 * Dismisses a popup on the first ACTION_DOWN (action 0) that arrives while it is showing, and
 * never consumes the event. The popup's dismissing flag is set here before dismiss and cleared by
 * DismissListener.onDismiss. It stops further touches from starting another dismiss while one is
 * in progress.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class OutsideTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final BasePopupWindow popup;

    public OutsideTouchListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InterceptResult invokeLL;
        if ($ic != null && (invokeLL = $ic.invokeLL(15629, this, v, event)) != null) {
            return invokeLL.booleanValue;
        }
        // Dismiss once on the first touch-down while the popup is showing.
        if (!(event == null || event.getAction() != 0 || !this.popup.isShowing() || BasePopupWindow.isDismissing(this.popup))) {
            BasePopupWindow.setDismissing(this.popup, true);
            this.popup.dismiss();
        }
        return false;
    }
}
