/*
 * Callback for WeakCallbackHolder that, when invoked, sets the scheduler's uiDirector animation
 * state to 1, and does nothing if no director is set.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.feed.event.WeakCallbackHolder;

public class ResetModeCallback implements WeakCallbackHolder.Callback {

    public final EchoScheduler scheduler;

    public ResetModeCallback(EchoScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void call() {
        if (scheduler.uiDirector != null) {
            scheduler.uiDirector.setAnimState(1);
        }
    }
}
