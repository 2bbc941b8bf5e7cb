/*
 * Refreshes only the message item list of the shared screen state on any data-change notification,
 * ignoring the observable and its argument.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class DataChangeObserver implements UiObserver {
    public final MyMessageMainState state;

    public DataChangeObserver(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void update(Observable observable, Object arg) {
        MyMessageMainState.accessRefreshMsgItemListOnly(this.state);
    }
}
