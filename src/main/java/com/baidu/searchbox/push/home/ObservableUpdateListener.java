/*
 * Observer that ignores the observable and its data and triggers the state's message refresh on
 * every update notification.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class ObservableUpdateListener implements UiObserver {
    public final MessageAggregateState state;

    public ObservableUpdateListener(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void update(Observable observable, Object data) {
        MessageAggregateState.callRefreshMessages(state);
    }
}
