/*
 * dispatch forwards an action to the current state, which may call transitionTo. transitionTo runs
 * the old state's exit, swaps in a cached or newly built state, then runs its enter. States report
 * each change by posting numbered messages, optionally with a Bundle, to the Handler given at
 * construction.
 */
package com.baidu.searchbox.discovery.novel.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

public class StateMachine {

    public Handler mHandler;

    public State currentState;
    public SparseArray<State> states;

    public StateMachine(Handler handler) {
        this.mHandler = handler;
        // Runs after mHandler is set, so the initial state's enter message 1 reaches the handler
        // during construction.
        init();
    }

    public State getCurrentState() {
        return currentState;
    }

    public void dispatch(int action, Object... extras) {
        if (currentState != null) {
            currentState.handle(action, extras);
        }
    }

    public void postMessage(int action, Bundle data) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = action;
            if (data != null) {
                msg.setData(data);
            }
            mHandler.sendMessage(msg);
        }
    }


    private void init() {
        states = new SparseArray<>();
        // starts in InitialState
        transitionTo(1);
    }

    public void transitionTo(int state) {
        if (currentState != null) {
            // The old state learns the target id before the swap; re-entering the current id still
            // runs exit then enter on the same instance.
            currentState.exit(state);
        }
        currentState = obtainState(state);
        if (currentState != null) {
            currentState.enter();
        }
    }

    /**
     * Each id builds its state once and reuses it; an unrecognised id gets an UnknownState and
     * keeps it.
     */
    private State obtainState(int state) {
        State res = states.get(state);
        if (res == null){
            res = StateFactory.create(state, this);
            states.put(state, res);
        }
        return res;
    }

    public void clear() {
        mHandler = null;
    }

    public static class StateFactory {
        public static State create(int status, StateMachine manager) {
            switch (status) {
                case 4:
                    return new PausedState(manager);
                case 3:
                    return new PlayingState(manager);
                case 2:
                    return new BufferingState(manager);
                case 1:
                    return new InitialState(manager);
                default:
                    return new UnknownState(manager);
            }
        }
    }
}
