/*
 * Receives the IM result of a disturb change and posts it to the switch's message queue, so
 * PrivacyResultRunnable updates views on the UI thread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.imsdk.chatuser.IUserPrivacyListener;

public class UserPrivacyListener implements IUserPrivacyListener {

    public final ChatSettingPage chatSetting;

    public UserPrivacyListener(ChatSettingPage chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public void onResult(int resultCode, String msg) {
        ChatSettingPage.getDisturbSwitch(chatSetting).post(new PrivacyResultRunnable(this, resultCode));
    }

}
