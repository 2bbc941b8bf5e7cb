/*
 * Base for every state; each one keeps its owning StateMachine so it can post messages and trigger
 * transitions.
 */
package com.baidu.searchbox.discovery.novel.state;

public abstract class State {
    public StateMachine manager;
    public State(StateMachine manager) {
        this.manager = manager;
    }

    protected StateMachine getManager(){
        return manager;
    }

    public abstract void handle(int action, Object... extras);
    public abstract void enter();
    public abstract void exit(int nextState);
}
