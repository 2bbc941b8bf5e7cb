/*
 * A single click listener for the group settings screen that dispatches by view id to the matching
 * presenter handler: clear messages, all members, nickname, group name, QR code, do-not-disturb
 * and quit group. Views with any other id are ignored.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class MsgSetClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public MsgSetClickListener(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37720, this, v) == null) {
            // Each case returns right after its handler, so at most one handler runs per click.
            switch (v.getId()) {
                case R.id.clear_msg:
                    GroupSettingPage.onClearMsgClick(this.mPresenter);
                    return;
                case R.id.all_member:
                    GroupSettingPage.onAllMemberClick(this.mPresenter);
                    return;
                case R.id.rl_msg_group_nickname:
                    GroupSettingPage.onNickNameClick(this.mPresenter);
                    return;
                case R.id.group_name:
                    GroupSettingPage.onGroupNameClick(this.mPresenter);
                    return;
                case R.id.group_ercode:
                    GroupSettingPage.onQrCodeClick(this.mPresenter);
                    return;
                case R.id.cb_disturb:
                    GroupSettingPage.onDisturbClick(this.mPresenter);
                    return;
                case R.id.quit_group_layout:
                    GroupSettingPage.onQuitGroupClick(this.mPresenter);
                    return;
                // An unlisted id falls through here and the click has no effect.
                default:
                    return;
            }
        }
    }
}
