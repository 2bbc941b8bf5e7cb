/*
 * Records where the anchor view is touched: each touch event's raw screen Y is stored on the
 * owning ContextMenuPopup, and the event is then left unhandled.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AnchorTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final ContextMenuPopup menu;

    public AnchorTouchListener(ContextMenuPopup menu) {
        this.menu = menu;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(28660, this, v, event)) != null) {
            return invokeLL.booleanValue;
        }
        ContextMenuPopup.setTouchY(this.menu, event.getRawY());
        // Returning false leaves the event unconsumed, so the anchor's own touch, click and
        // long-press handling still runs.
        return false;
    }
}
