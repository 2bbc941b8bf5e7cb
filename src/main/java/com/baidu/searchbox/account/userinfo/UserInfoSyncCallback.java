/*
 * Receives the user-info fetch started by AccountUserInfoSync.loadUserInfo. It saves the returned
 * profile under the uid captured when the request was made.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.account.userinfo.model.UserProfile;

public class UserInfoSyncCallback implements AccountUserInfoManager.SubscribeCallback {

    public final String uid;
    public final AccountUserInfoSync accountUserInfoSync;

    public UserInfoSyncCallback(AccountUserInfoSync accountUserInfoSync, String uid) {
        this.accountUserInfoSync = accountUserInfoSync;
        this.uid = uid;
    }

    @Override
    public void onSubscribe(boolean success, UserInfoResponse response) {
        // A null response is dropped and the success flag is ignored. Unlike
        // FetchUserInfoCallback, this callback never saves the counters part.
        if (response == null) {
            return;
        }

        UserProfile profile = response.getProfile();

        if(profile != null) {
            AccountUserInfoManager.saveUserInfoToDb(uid, profile, true);
        }
    }
}
