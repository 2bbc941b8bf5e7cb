/*
 * Handles taps on the disturb checkbox. A CheckBox toggles before its click listener runs, so the
 * state read here is the new one; it goes to IM storage as 1 or 0, and UserPrivacyListener later
 * confirms or reverts it.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class DisturbSwitchListener implements View.OnClickListener {

    public final ChatSettingPage chatSetting;

    public DisturbSwitchListener(ChatSettingPage chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = ChatSettingPage.getDisturbSwitch(chatSetting).isChecked();
        long buid = ChatSettingPage.getChatUser(chatSetting).getBuid();
        if (isChecked) {
            IMBoxManager.setUserDisturb(AppContextHolder.getAppContext(), buid, 1, ChatSettingPage.getPrivacyListener(chatSetting));
        } else {
            IMBoxManager.setUserDisturb(AppContextHolder.getAppContext(), buid, 0, ChatSettingPage.getPrivacyListener(chatSetting));
        }
        // Records a statistics event labeled with the switch state.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015633", isChecked ? "0" : "1");
    }
}
