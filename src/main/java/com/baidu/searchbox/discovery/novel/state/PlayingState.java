/*
 * Playing state: entering posts message 5, and leaving posts message 6 with the next state id
 * under "to_state". Action 6 pauses and action 3 drops back to buffering. Action 4, which sends
 * the buffering and paused states to the initial state, is ignored here.
 */
package com.baidu.searchbox.discovery.novel.state;

import android.os.Bundle;

public class PlayingState extends State {

    public PlayingState(StateMachine manager) {
        super(manager);
    }

    @Override
    public void enter() {
        StateMachine manager = getManager();
        if (manager != null) {
            manager.postMessage(5, null);
        }
    }

    /**
     * @param state 下一个状态
     */
    @Override
    public void exit(int state) {
        StateMachine manager = getManager();
        if (manager != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("to_state", state);
            manager.postMessage(6, bundle);
        }
    }

    @Override
    public void handle(int action, Object... extras) {
        StateMachine manager = getManager();
        if (manager != null) {
            // Action numbers differ from state ids: action 6 leads to state 4 and action 3 leads
            // to state 2.
            switch(action) {
                case 6 :
                    // PausedState
                    manager.transitionTo(4);
                    break;
                case 3 :
                    // BufferingState
                    manager.transitionTo(2);
                    break;
            }
        }
    }
}
