/*
 * Receives another user's profile and applies it only when status is 0 and the result is non-null.
 * It copies pinyin name, display name, remark name and relation into the activity, then rebuilds
 * the menu for that relation; any failure leaves the activity untouched.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;

public class OtherUserInfoListener implements AccountUserInfoManager.OtherUserInfoCallback {

    public final AccountUserInfoWebActivity activity;
    public OtherUserInfoListener(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void onGetOtherUserInfo(int status, OtherUserInfo result) {
        if (status == 0 && result != null) {
            activity.mOtherIm = result.getPinyinName();
            activity.mOtherUserName = result.getDisplayName();
            activity.mRemarkName = result.getRemarkName();
            activity.mRelation = result.getRelation();
            activity.updateMune(activity.mRelation);
        }
    }
}
