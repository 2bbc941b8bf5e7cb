/*
 * Clears the owning view's popupShowing flag once the delayed timer started by
 * PopupDismissListener fires; the timer's tick value is ignored.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import rx.functions.Action1;

public class DelayedDismissAction implements Action1<Long> {
    public final PopupDismissListener owner;

    public DelayedDismissAction(PopupDismissListener owner) {
        this.owner = owner;
    }

    public void onDelayElapsed(Long aLong) {
        this.owner.owner.popupShowing = false;
    }

    @Override
    public void call(Long aLong) {
        onDelayElapsed(aLong);
    }
}
