/*
 * Error handler for Rx subscriptions that swallows every Throwable, so a failing observable does
 * not surface OnErrorNotImplementedException.
 */
package com.baidu.searchbox.liveshow.im;

public class NoopErrorAction implements rx.functions.Action1<Throwable> {

    public final LiveStarRepositoryImpl repository;

    public NoopErrorAction(LiveStarRepositoryImpl repository) {
        this.repository = repository;
    }

    // Errors are ignored.
    @Override
    public void call(Throwable throwable) {

    }
}
