/*
 * RxJava action that casts each event to PushMessageHolder and forwards it to the state's
 * push-event handler; any other type fails the cast.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.PushMessageHolder;

import rx.functions.Action1;

public class MessageUpdateAction implements Action1 {

    public final MessageAggregateState state;

    public MessageUpdateAction(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void call(Object t) {
        onMessageUpdate((PushMessageHolder) t);
    }

    public void onMessageUpdate(PushMessageHolder t) {
        state.onPushEvent(t);
    }
}
