/*
 * An RxJava error action that swallows every Throwable, so a failed query ends with nothing
 * reported.
 */
package com.baidu.searchbox.safeurl;

public class ErrorAction implements rx.functions.Action1<Throwable> {

    public final SafeUrlManager manager;

    public ErrorAction(SafeUrlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable e) {
        // 忽略错误
    }
}
