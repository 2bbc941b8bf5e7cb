/*
 * Click listener for the star-group settings screen that dispatches by view id: the all-member row
 * shows all members, the quit row opens the quit dialog, and the nickname row starts nickname
 * editing.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.R;

public class SettingsClickListener implements View.OnClickListener {

    public final StarGroupSettingActivityState owner;

    public SettingsClickListener(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id do nothing.
        switch (view.getId()) {
            case R.id.all_member:
                owner.showAllMembers();
                break;
            case R.id.quit_group_layout:
                owner.showQuitDialog();
                break;
            case R.id.rl_msg_stargroup_nickname:
                owner.launchNickNameEdit();
                break;
        }
    }
}
