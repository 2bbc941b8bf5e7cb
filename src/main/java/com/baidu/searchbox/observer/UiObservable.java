package com.baidu.searchbox.observer;

import com.baidu.searchbox.util.Utility;

import java.util.Observable;

/**
 * Notifications are posted through Utility.runOnUiThread, so observers may run after
 * notifyObservers returns.
 */
public abstract class UiObservable extends Observable{
    /**
     * Marks this object as having been changed, so that the next notify reaches the observers.
     */
    public void markChanged() {
        setChanged();
    }

    @Override
    public void notifyObservers() {
        notifyObservers(null);
    }

    @Override
    public void notifyObservers(final Object data) {
        // observers are always notified on the UI thread
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This must call super; calling this class's override would post again without
                // end. Observers run only if markChanged was called first.
                UiObservable.super.notifyObservers(data);
            }
        });
    }
}
