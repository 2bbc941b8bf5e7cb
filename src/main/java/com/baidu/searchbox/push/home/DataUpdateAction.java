/*
 * RxJava action that casts each event to ChatSessionEvent and forwards it to the state's
 * group-remark handler; any other event type fails the cast with ClassCastException.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.ChatSessionEvent;

import rx.functions.Action1;

public class DataUpdateAction implements Action1 {

    public final MessageAggregateState state;

    public DataUpdateAction(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void call(Object t) {
        onDataUpdate((ChatSessionEvent) t);
    }

    public void onDataUpdate(ChatSessionEvent t) {
        state.onGroupRemarkEvent(t);
    }
}
