/*
 * Fallback for state ids the factory doesn't recognise. Its enter, exit and handle only log, and
 * only when DEBUG is set, so it posts no messages and never transitions. The machine leaves it
 * only through a direct transitionTo call.
 */
package com.baidu.searchbox.discovery.novel.state;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

public class UnknownState extends State {

    /**
     * ANDing with true leaves AppContextHolder.DEBUG unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    private static final String TAG = "NovelExploreUnknownState";

    public UnknownState(StateMachine machine) {
        super(machine);
    }

    @Override
    public void enter() {
        if (DEBUG) {
            Log.d(TAG, "enter()");
            Log.d(TAG, "The state can not be exist");
        }
    }

    @Override
    public void exit(int nextState) {
        if (DEBUG) {
            Log.d(TAG, "exit(int)");
            Log.d(TAG, "The state can not be exist");
        }
    }

    @Override
    public void handle(int action, Object... extras) {
        if (DEBUG) {
            Log.d(TAG, "handle(int, Object...)");
            Log.d(TAG, "The state can not be exist");
        }
    }
}
