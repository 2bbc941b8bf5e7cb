/*
 * Bridges an Rx stream to the message list state: each emitted object is cast to DeleteEvent and
 * passed to onDeleteEvent on the held state.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.push.home.DeleteEvent;

import rx.functions.Action1;

public class DeleteEventAction implements Action1 {
    public final MyMessageMainState state;

    public DeleteEventAction(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void call(Object obj) {
        handleItem((DeleteEvent) obj);
    }

    public void handleItem(DeleteEvent deleteEvent) {
        this.state.onDeleteEvent(deleteEvent);
    }
}
