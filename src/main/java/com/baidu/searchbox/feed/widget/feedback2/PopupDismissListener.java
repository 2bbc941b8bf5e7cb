/*
 * Forwards a PopupWindow dismissal to its owning ArrowPopupView by calling
 * onDismissAnimation(false), unless the $ic hook takes the call first.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.widget.PopupWindow;

import com.baidu.titan.runtime.Interceptable;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static Interceptable $ic = null;
    public final ArrowPopupView owner;

    public PopupDismissListener(ArrowPopupView arrowPopupView) {
        this.owner = arrowPopupView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15725, this) == null) {
            this.owner.onDismissAnimation(false);
        }
    }
}
