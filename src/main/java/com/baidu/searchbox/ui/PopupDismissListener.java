/*
 * Dismiss callback attached to the voice suggestion popup. It keeps the
 * FloatSearchMoreClickListener that created the popup, and its onDismiss does nothing beyond the
 * static $ic hook check.
 */
package com.baidu.searchbox.ui;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.titan.runtime.Interceptable;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static Interceptable $ic;

    public final FloatSearchMoreClickListener owner;

    public PopupDismissListener(FloatSearchMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7198, this) != null) {
            return;
        }
    }

}
