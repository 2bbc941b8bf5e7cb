/*
 * Subscribed by dispatchMessage for each fetchRoomStatus call. The StatusResult arrives on the
 * main thread and goes to onSendResult, whose body is empty, so results change nothing.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.StatusResult;

import rx.functions.Action1;

public class SendResultCallback implements Action1<StatusResult> {

    public final ChatPresenter owner;

    public SendResultCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(StatusResult result) {
        onSendResult(result);
    }

    public void onSendResult(StatusResult result) {

    }
}
