package com.baidu.searchbox.echoshow.screen;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 对通知流延迟1000毫秒，并只取2次
 */
public class DelayRetryFunc implements Func1<Observable<? extends Void>, Observable<?>> {

    public final InstructHintBuilder builder;

    public DelayRetryFunc(InstructHintBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Observable<?> call(Observable<? extends Void> observable) {
        // Called with the notification stream from showHint. The 1000 is milliseconds per
        // TimeUnit, and 2 goes to take.
        return observable.delay(1000, TimeUnit.MILLISECONDS)
                .take(2);
    }
}
