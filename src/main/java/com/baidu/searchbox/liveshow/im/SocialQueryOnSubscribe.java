/*
 * Looks up social data for one user when subscribed. The uid is encrypted with the "baiduuid_"
 * prefix, and the request is sent with or without extra parameters, chosen by the flag set at
 * construction. The request's result is delivered through a ResultCallback that wraps this
 * subscriber and this object.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import rx.Observable;
import rx.Subscriber;

public class SocialQueryOnSubscribe implements Observable.OnSubscribe<ApiResult> {
    public final LiveStarRepositoryImpl repository;
    public final String uid;
    public final boolean withExtraParam;

    public SocialQueryOnSubscribe(LiveStarRepositoryImpl repository, String uid, boolean withExtraParam) {
        this.repository = repository;
        this.uid = uid;
        this.withExtraParam = withExtraParam;
    }

    @Override
    public void call(Subscriber<? super ApiResult> subscriber) {
        ResultCallback resultCallback = new ResultCallback(this, subscriber);
        String encryptUid = AccountUtils.SocialCrypto.getSocialEncryption(uid, "baiduuid_");
        // The extra variant also passes null for its additional argument; both variants pass false
        // for their boolean flag.
        if (withExtraParam) {
            SocialityHttpMethodUtils.requestSocialDataWithExtra(AppContextHolder.getAppContext(), encryptUid, null, false, resultCallback);
        } else {
            SocialityHttpMethodUtils.requestSocialData(AppContextHolder.getAppContext(), encryptUid, false, resultCallback);
        }
    }
}
