/*
 * Typed Rx callback that hands each PushMessageHolder straight to the screen state's holder
 * handler, so unlike the untyped actions it needs no cast.
 */
package com.baidu.searchbox.push;

import rx.functions.Action1;

public class PushRecordAction implements Action1<PushMessageHolder> {
    public final MyMessageMainState state;

    public PushRecordAction(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void call(PushMessageHolder obj) {
        handleItem(obj);
    }

    public void handleItem(PushMessageHolder pushMessageHolder) {
        this.state.onMessageHolderEvent(pushMessageHolder);
    }
}
