/*
 * Receives the tick indices of the hint timer started by InstructHintBuilder.showHint. For each
 * tick it hands the hint text of its fixed type to the callback through dispatchHint. When the
 * stream completes or fails, it unsubscribes and sets the builder's current type back to NONE, so
 * getCurrentType shows that no hint cycle is running.
 */
package com.baidu.searchbox.echoshow.screen;

import android.util.Log;

import rx.Subscriber;

/**
 * 提示观察者
 */
public class HintSubscriber extends Subscriber {
    public final InstructHintBuilder builder;
    public final InstructHintType hintType;
    public final InstructHintBuilder.HintCallback callback;

    public HintSubscriber(InstructHintBuilder builder, InstructHintType type, InstructHintBuilder.HintCallback callback) {
        this.builder = builder;
        this.hintType = type;
        this.callback = callback;
    }

    @Override
    public void onNext(Object o) {
        // Items come from Observable.interval, so each one is a Long tick index starting at 0.
        onTick((Long) o);
    }

    @Override
    public void onCompleted() {
        if (InstructHintBuilder.DEBUG) {
            Log.e("InstructHintBuilder", "onCompleted");
        }
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        InstructHintBuilder.setCurrentType(builder, InstructHintType.NONE);
    }

    @Override
    public void onError(Throwable e) {
        if (InstructHintBuilder.DEBUG) {
            Log.e("InstructHintBuilder", "onError:" + e.getMessage());
        }
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        InstructHintBuilder.setCurrentType(builder, InstructHintType.NONE);
    }

    public void onTick(Long index) {
        if (InstructHintBuilder.DEBUG) {
            Log.e("InstructHintBuilder", "index:" + index);
            Log.e("InstructHintBuilder", "type:" + hintType.toString());
        }
        //将对应渠道的提示文案返回
        InstructHintBuilder.dispatchHint(builder, hintType, index.intValue(), callback);
    }
}
