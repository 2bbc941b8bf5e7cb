/*
 * Routes clicks on the chat settings screen by view id: the header opens the peer's profile, the
 * add button opens a friend picker preset with the peer, the clear row asks before deleting
 * history, and the follow button sends a follow request. Page state is read through
 * ChatSettingPage's static accessors.
 */
package com.baidu.searchbox.push.set;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.SelectFriendListActivity;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.activity.AccountUserInfoWebActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.util.Utility;

/**
 * chat setting click listener
 */

public class ChatSettingClickListener implements View.OnClickListener {

    public final ChatSettingPage chatSetting;

    public ChatSettingClickListener(ChatSettingPage chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.bd_im_user_card_header:
            if (ChatSettingPage.getChatUser(chatSetting) != null) {
                // A locally stored follow name, if any, is passed along with the IM user name and
                // detail.
                String followName = FollowNameSourceImpl.getInstance().getNameById(ChatSettingPage.getChatUser(chatSetting).getBuid());
                intent = AccountUserInfoManager.createUserInfoIntent(ChatSettingPage.getChatUser(chatSetting).getBuid() + "", "", ChatSettingPage.getChatUser(chatSetting).mIconUrl, "", followName, ChatSettingPage.getChatUser(chatSetting).getUserName(), ChatSettingPage.getChatUser(chatSetting).getUserDetail(), "c2c_chat_set");
                // Sets the target to the web profile activity explicitly.
                intent.setClass(AppContextHolder.getAppContext(), AccountUserInfoWebActivity.class);
                Utility.startActivitySafely(chatSetting.activity, intent);
            }
            break;
        case R.id.add_person:
            if (ChatSettingPage.getChatUser(chatSetting) != null) {
                // Debug builds fail fast on a non-positive id rather than preset the picker with
                // it.
                if (ChatSettingPage.DEBUG) {
                    if (ChatSettingPage.getChatUser(chatSetting).getBuid() <= 0) {
                        throw new RuntimeException("buid is null, can not update to group");
                    }
                }
                intent = SelectFriendListActivity.generateIntentWithDefaultMan(1, ChatSettingPage.getChatUser(chatSetting).getBuid() + "");
                // Set before the start call so the transition applies to the picker being
                // launched.
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom,
                                                      R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
                Utility.startActivitySafely(chatSetting.activity, intent);
            }
            break;
        case R.id.bd_im_user_clear:
            // The statistics event is recorded on the tap, whether or not the user then confirms.
            ChatSettingPage.clearMessages(chatSetting);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015631");
            break;
        case R.id.bd_im_user_center:
            // Disabled first so repeated taps cannot send duplicate requests;
            // FollowRequestCallback hides it on success or re-enables it on failure.
            ChatSettingPage.getFollowButton(chatSetting).setEnabled(false);
            chatSetting.requestFollow();
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015632");
            break;
        default:
            break;

        }
    }
}
