/*
 * Adapts the account manager's callback for another user's profile into an Rx emission. It copies
 * the returned OtherUserInfo into the live-show UserInfo model and pushes it to the stored
 * subscriber as a single value, followed by completion.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;
import com.baidu.searchbox.liveshow.model.UserInfo;
import com.baidu.searchbox.sociality.Relation;

public class UserInfoCallback implements AccountUserInfoManager.OtherUserInfoCallback {
    
    public final UserInfoSubscribe owner;
    public final rx.Subscriber subscriber;
    
    public UserInfoCallback(UserInfoSubscribe owner, rx.Subscriber s) {
        this.owner = owner;
        this.subscriber = s;
    }
    
    @Override
    public void onGetOtherUserInfo(int status, OtherUserInfo info) {
        UserInfo userInfo = new UserInfo();
        userInfo.mDisplayName = info.getDisplayName();
        userInfo.mGender = info.getGender();
        userInfo.mSignature = info.getSignature();
        userInfo.mAvatar = info.getAvatar();
        userInfo.fansCount = info.fansNum;
        userInfo.followCount = info.followNum;
        // A one-way follow and a mutual follow both count as following. For any other relation,
        // hasFollowed keeps its default value.
        if (info.getRelation() == Relation.FOLLOWED || info.getRelation() == Relation.FOLLOW_EACH_OTHER) {
            userInfo.hasFollowed = true;
        }
        subscriber.onNext(userInfo);
        subscriber.onCompleted();
    }
}
