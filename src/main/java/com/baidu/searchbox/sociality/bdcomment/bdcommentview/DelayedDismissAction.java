/*
 * RxJava action run by the timer that PopupDismissListener starts; each emission clears the
 * adapter's popupShowing flag.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class DelayedDismissAction implements Action1 {
    public static Interceptable $ic;
    public final PopupDismissListener parent;

    public DelayedDismissAction(PopupDismissListener popupDismissListener) {
        this.parent = popupDismissListener;
    }

    @Override
    public void call(Object obj) {
        // Observable.timer emits a Long, so this cast holds for that source.
        onTimerTick((Long) obj);
    }

    public void onTimerTick(Long l) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46844, this, l) == null) {
            // The adapter is reached through the parent listener's view field.
            this.parent.view.popupShowing = false;
        }
    }
}
