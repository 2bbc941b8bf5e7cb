/*
 * Handles the result of the follow request from ChatSettingPage.requestFollow, which ran with the
 * follow button disabled.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.searchbox.util.ResourceUtils3;

public class FollowRequestCallback implements DataCallback {

    public final ChatSettingPage chatSetting;

    public FollowRequestCallback(ChatSettingPage chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public void onSuccess(String s) {
        // Hidden instead of re-enabled, as the peer is now followed.
        ChatSettingPage.getFollowButton(chatSetting).setVisibility(View.GONE);
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.confirm_success).show();
    }

    @Override
    public void onFailor(int statusCode, String msg) {
        // Re-enabled so the user can retry; the toast shows the server message, or a generic
        // follow-failed text when that message is empty.
        ChatSettingPage.getFollowButton(chatSetting).setEnabled(true);
        ResourceUtils3.showToast(TextUtils.isEmpty(msg) ? AppContextHolder.getAppContext().getString(R.string.sociality_follow_failed) : msg, false);
    }
}
