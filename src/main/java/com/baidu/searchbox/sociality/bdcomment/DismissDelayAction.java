/*
 * Rx callback that clears the adapter's menuShowing flag once the delay timer started by
 * PopupDismissListener fires.
 */
package com.baidu.searchbox.sociality.bdcomment;

import rx.functions.Action1;

public class DismissDelayAction implements Action1 {
    public final PopupDismissListener owner;

    public DismissDelayAction(PopupDismissListener owner){
        this.owner = owner;
    }

    @Override
    public void call(Object tick) {
        // The tick value is cast to Long but otherwise ignored.
        onDelayElapsed((Long)tick);
    }

    public void onDelayElapsed(Long tick) {
        owner.adapter.menuShowing = false;
    }
}
