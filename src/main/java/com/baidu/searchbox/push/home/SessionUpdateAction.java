/*
 * RxJava action that casts each event to PushMsgManager.PushMessage and forwards it to the state's
 * message-event handler; any other type fails the cast.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.PushMsgManager;

import rx.functions.Action1;

public class SessionUpdateAction implements Action1 {

    public final MessageAggregateState state;

    public SessionUpdateAction(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void call(Object t) {
        onSessionUpdate((PushMsgManager.PushMessage) t);
    }

    public void onSessionUpdate(PushMsgManager.PushMessage t) {
        state.onBaiduMsgEvent(t);
    }
}
