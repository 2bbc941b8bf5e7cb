package com.baidu.searchbox.push;

import rx.functions.Action1;

/**
 * Forwards each push message to state.onPushMessage.
 */
public class ServerMessageAction implements Action1<PushPushMsgManager.PushMessage> {
    public final MyMessageMainState state;

    public ServerMessageAction(MyMessageMainState state) {
        this.state = state;
    }

    /**
     * A value that is not a PushMessage throws ClassCastException.
     */
    @Override
    public void call(Object obj) {
        handleItem((PushPushMsgManager.PushMessage) obj);
    }

    public void handleItem(PushPushMsgManager.PushMessage pushMessage) {
        this.state.onPushMessage(pushMessage);
    }
}
