/*
 * Callback for the profile fetch from ChatSettingPage.loadUserInfo: shows the follow button when
 * the peer is neither followed nor mutually followed.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;
import com.baidu.searchbox.sociality.Relation;

public class FollowStateListener implements AccountUserInfoManager.OtherUserInfoCallback {

    public final ChatSettingPage chatSetting;

    public FollowStateListener(ChatSettingPage chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public void onGetOtherUserInfo(int resultCode, OtherUserInfo userInfo) {
        // A nonzero result code or missing info leaves the button hidden as initView set it.
        if (resultCode == 0 && userInfo != null) {
            if (userInfo.getRelation() != Relation.FOLLOWED && userInfo.getRelation() != Relation.FOLLOW_EACH_OTHER) {
                ChatSettingPage.getFollowButton(chatSetting).setVisibility(View.VISIBLE);
            }
        }
    }
}
