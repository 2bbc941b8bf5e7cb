/*
 * A Runnable that dismisses its owning ArrowPopupView when run, so the dismissal can be posted or
 * delayed; the $ic hook may take the call instead.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import com.baidu.titan.runtime.Interceptable;

public class PopupDismissRunnable implements Runnable {
    public static Interceptable $ic = null;
    public final ArrowPopupView owner;

    public PopupDismissRunnable(ArrowPopupView arrowPopupView) {
        this.owner = arrowPopupView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15723, this) == null) {
            this.owner.dismiss();
        }
    }
}
