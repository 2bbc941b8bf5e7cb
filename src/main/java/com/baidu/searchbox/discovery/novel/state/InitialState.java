/*
 * Starting state, first entered from the StateMachine constructor: entering posts message 1, and
 * leaving posts message 2 with the target id under "to_state". Action 2 moves to buffering and
 * action 5 to playing; any other action is ignored.
 */
package com.baidu.searchbox.discovery.novel.state;

import android.os.Bundle;

public class InitialState extends State {

    public InitialState(StateMachine manager) {
        super(manager);
    }

    @Override
    public void enter() {
        StateMachine manager = getManager();
        if (manager != null) {
            manager.postMessage(1, null);
        }
    }

    @Override
    public void exit(int nextState) {
        StateMachine manager = getManager();
        if (manager != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("to_state", nextState);
            manager.postMessage(2, bundle);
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
                case 5:
                    // PlayingState
                    manager.transitionTo(3);
                    // Sent after the transition, so the handler receives 2, then the playing
                    // state's enter message 5, then 9.
                    manager.postMessage(9, null);
                    break;
            }
        }
    }

}
