/*
 * Saves the notification switch's state after each click and logs it as an on or off event through
 * the settings activity.
 */
package com.baidu.searchbox.lockscreen.settings;

import android.view.View;

import com.baidu.searchbox.util.SharedPrefsUtils;

public class NotificationSwitchListener implements View.OnClickListener {
    public final LockScreenSettingActivity activity;

    public NotificationSwitchListener(LockScreenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled when the click arrives, so isChecked is the new state.
        boolean isChecked = LockScreenSettingActivity.getNotificationCheckBox(activity).isChecked();
        SharedPrefsUtils.setBoolean("key_lockscreen_notifi", isChecked);
        if (isChecked) {
            LockScreenSettingActivity.onNotificationEnabled(activity);
        } else {
            LockScreenSettingActivity.onNotificationDisabled(activity);
        }
    }
}
