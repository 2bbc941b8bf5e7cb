/*
 * Sends each push state notification to PersonCenterHeaderView.refreshLater, the same deferred
 * refresh that ImUpdateObserver uses for IM changes.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

/**
 * Observe changes to the push state.
 */
public class PushUpdateObserver implements UiObserver {

    public final PersonCenterHeaderView headerView;

    /**
     * Sole constructor.
     */
    public PushUpdateObserver(PersonCenterHeaderView view) {
        this.headerView = view;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (PersonCenterHeaderView.DEBUG) {
            // The log prints the Observable's class name and the payload. This shows which push
            // notification caused a refresh.
            Log.i("PersonCenterHeaderView",
                    "PersonCenterHeaderView.push.update(observable=" + observable.getClass().getSimpleName() + ", data="
                            + data + ")");
        }
        PersonCenterHeaderView.refreshLater(headerView);
    }

}
