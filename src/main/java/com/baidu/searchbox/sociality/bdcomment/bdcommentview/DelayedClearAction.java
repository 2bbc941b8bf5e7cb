/*
 * RxJava action run by the timer that PopupDismissAnchorListener starts; each emission clears the
 * adapter's copyPopupShowing flag.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class DelayedClearAction implements Action1 {
    public static Interceptable $ic;
    public final PopupDismissAnchorListener owner;

    public DelayedClearAction(PopupDismissAnchorListener popupDismissAnchorListener) {
        this.owner = popupDismissAnchorListener;
    }

    @Override
    public void call(Object obj) {
        // The timer source emits Long values, so this cast holds for it.
        onTimerTick((Long) obj);
    }

    public void onTimerTick(Long l) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46855, this, l) == null) {
            // The adapter is reached through the owner listener's view field.
            this.owner.view.copyPopupShowing = false;
        }
    }
}
