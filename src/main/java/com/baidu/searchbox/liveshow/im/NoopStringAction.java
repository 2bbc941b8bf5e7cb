/*
 * onNext handler for String observables that passes each value to handleMessage, whose body is
 * empty, so a value such as "exit" is discarded.
 */
package com.baidu.searchbox.liveshow.im;

public class NoopStringAction implements rx.functions.Action1<String> {

    public final LiveStarRepositoryImpl repository;
    public NoopStringAction(LiveStarRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void call(String s) {
        handleMessage(s);
    }

    // The result is ignored.
    public void handleMessage(String s) {
    }
}
