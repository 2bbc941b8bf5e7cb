/*
 * Paused state: entering posts message 7, and leaving posts message 8 with the next state id under
 * "to_state". Action 2 resumes into buffering and action 4 returns to the initial state. Action 5
 * is not handled here, so a paused machine cannot go straight to playing.
 */
package com.baidu.searchbox.discovery.novel.state;

import android.os.Bundle;

public class PausedState extends State {

    public PausedState(StateMachine manager) {
        super(manager);
    }

    @Override
    public void enter() {
        StateMachine manager = getManager();
        if (manager != null) {
            manager.postMessage(7, null);
        }
    }

    @Override
    public void exit(int state) {
        StateMachine manager = getManager();
        if (manager != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("to_state", state);
            manager.postMessage(8, bundle);
        }
    }

    @Override
    public void handle(int action, Object... extras) {
        StateMachine manager = getManager();
        if (manager != null) {
            switch (action) {
                case 2:
                    // BufferingState
                    manager.transitionTo(2);
                    break;
                case 4:
                    // InitialState
                    manager.transitionTo(1);
                    break;
            }
        }
    }
}
