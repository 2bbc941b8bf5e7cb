/*
 * Bridges a DataCallback from the social data layer into an Rx subscriber. onSuccess ignores the
 * JSON and emits errCode 0, while onFailor emits errCode 2.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.sociality.data.DataCallback;

/**
 * Adapts a DataCallback to the subscriber. Each outcome emits one ApiResult through u and then
 * calls onCompleted.
 */
public class ResultCallback implements DataCallback {
    public final rx.Subscriber subscriber;
    public final SocialQueryOnSubscribe helper;

    public ResultCallback(SocialQueryOnSubscribe helper,  rx.Subscriber s) {
        this.helper = helper;
        this.subscriber = s;
    }

    @Override
    public void onSuccess(String json) {
        ApiResult result = new ApiResult();
        result.errCode = 0;
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * status is not copied into the result; only message reaches the subscriber.
     */
    @Override
    public void onFailor(int status, String message) {
        ApiResult result = new ApiResult();
        result.errCode = 2;
        result.message = message;
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
