/*
 * UI-thread step posted by LoadListTask that tells the state to update its adapter from the items
 * just stored.
 */
package com.baidu.searchbox.push.home;

public class RefreshTask implements Runnable {

    public final LoadListTask outer;

    public RefreshTask(LoadListTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MessageAggregateState.callUpdateAdapter(outer.state);
    }
}
