/*
 * Rx callback that sets the adapter's copyShowing flag back to false when the timer from
 * PressedPopupDismissListener fires.
 */
package com.baidu.searchbox.sociality.bdcomment;

import rx.functions.Action1;

public class PressedDismissAction implements Action1 {
    public final PressedPopupDismissListener owner;

    public PressedDismissAction(PressedPopupDismissListener owner){
        this.owner = owner;
    }

    @Override
    public void call(Object tick) {
        // The Long tick is unused beyond the cast.
        onDelayElapsed((Long)tick);
    }

    public void onDelayElapsed(Long tick) {
        owner.adapter.copyShowing = false;
    }
}
