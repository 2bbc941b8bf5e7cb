/*
 * Runnable that hands one state code to the owning listener's controller via updateState.
 */
package com.baidu.searchbox.aps.center.ui.detail;

public class StateChangedTask implements Runnable {

    public final StateListener owner;
    public final int state;

    public StateChangedTask(StateListener owner, int state) {
        this.owner = owner;
        this.state = state;
    }
    @Override
    public void run() {
        owner.owner.updateState(state);
    }
}
