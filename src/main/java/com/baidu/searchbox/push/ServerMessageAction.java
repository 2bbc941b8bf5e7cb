/*
 * Rx callback that casts each emitted object to a PushMessage and passes it to the screen state's
 * push handler; other types throw ClassCastException.
 */
package com.baidu.searchbox.push;

import rx.functions.Action1;

public class ServerMessageAction implements Action1 {
    public final MyMessageMainState state;

    public ServerMessageAction(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void call(Object obj) {
        handleItem((PushMsgManager.PushMessage) obj);
    }

    public void handleItem(PushMsgManager.PushMessage pushMessage) {
        this.state.onPushMessage(pushMessage);
    }
}
