/*
 * Handles the reply to a user-info fetch started by FetchUserInfoTask. It saves the profile under
 * the task's uid and hands the counters to saveUserSwitch.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.searchbox.account.userinfo.model.UserCounters;
import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.account.userinfo.model.UserProfile;

public class FetchUserInfoCallback implements AccountUserInfoManager.SubscribeCallback {

    public final FetchUserInfoTask task;

    public FetchUserInfoCallback(FetchUserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(boolean success, UserInfoResponse response) {
        // Only a null response ends here. The success flag is never checked, so each part that is
        // present in a non-null response is saved.
        if (response == null) {
            return;
        }

        UserProfile profile = response.getProfile();
        UserCounters extra = response.getExtra();

        if(profile != null) {
            AccountUserInfoManager.saveUserInfoToDb(task.uid, profile, true);
        }

        if(extra != null) {
            AccountUserInfoManager.saveUserSwitch(extra);
        }
    }
}
