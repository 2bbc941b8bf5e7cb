/*
 * Starts a user-info fetch for uid when subscribed, passing the subscriber to a UserInfoCallback.
 * call itself emits nothing; onNext and onCompleted come only when the callback fires.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.liveshow.model.UserInfo;

import rx.Observable;

public class UserInfoSubscribe implements Observable.OnSubscribe<UserInfo> {
    
    public final LiveStarRepositoryImpl repository;
    public final String uid;
    
    public UserInfoSubscribe(LiveStarRepositoryImpl repository,
                             String uid) {
        this.repository = repository;
        this.uid = uid;
    }
    
    @Override
    public void call(rx.Subscriber<? super UserInfo> o) {
        AccountUserInfoManager.fetchOtherUserInfo(uid, new UserInfoCallback(this, o), false);
    }
}
