/*
 * Turns the IM client's send result into one StatusResult carrying the success flag and sequence
 * number, then completes the subscriber.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.StatusResult;

import rx.Subscriber;

public class SendMessageCallback implements LiveIMManager.SendCallback {
    public final SendMessageOnSubscribe parent;
    public final Subscriber subscriber;

    public SendMessageCallback(final SendMessageOnSubscribe parent, final Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onSendResult(long seq, boolean isSuccess) {
        // Unlike the message listeners, this does not check isUnsubscribed before emitting.
        subscriber.onNext(new StatusResult(isSuccess, seq));
        subscriber.onCompleted();
    }
}
