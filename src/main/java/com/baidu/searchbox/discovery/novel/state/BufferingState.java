/*
 * Buffering state: entering posts message 3, and leaving posts message 4 with the target state id
 * under "to_state". Action 5 moves to playing and action 4 to the initial state; any other action
 * is ignored.
 */
package com.baidu.searchbox.discovery.novel.state;

import android.os.Bundle;

public class BufferingState extends State {

    public BufferingState(StateMachine machine) {
        super(machine);
    }

    @Override
    public void enter() {
        StateMachine manager = getManager();
        if (manager != null) {
            manager.postMessage(3, null);
        }
    }

    @Override
    public void exit(int state) {
        StateMachine manager = getManager();
        if (manager != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("to_state", state);
            manager.postMessage(4, bundle);
        }
    }

    @Override
    public void handle(int action, Object... extras) {
        StateMachine manager = getManager();
        if (manager != null) {
            switch (action) {
                case 5:
                    // PlayingState
                    manager.transitionTo(3);
                    // Sent after transitionTo returns, so the handler queue gets this state's exit
                    // message 4, then the playing state's enter message 5, then 9.
                    manager.postMessage(9, null);
                    break;
                case 4:
                    // InitialState
                    manager.transitionTo(1);
                    break;
            }
        }
    }
}
