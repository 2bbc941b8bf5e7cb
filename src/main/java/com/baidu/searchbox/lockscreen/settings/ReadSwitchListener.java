/*
 * Applies a click on the lock-read switch: it saves the new state, starts or stops the lock screen
 * to match, and logs the change.
 */
package com.baidu.searchbox.lockscreen.settings;

import android.view.View;

import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;

public class ReadSwitchListener implements View.OnClickListener {
    public final LockScreenSettingActivity activity;

    public ReadSwitchListener(LockScreenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox toggles before its click listener runs, so this reads the state the user
        // just chose.
        boolean isChecked = LockScreenSettingActivity.getLockReadCheckBox(activity).isChecked();
        LockScreenPrefs.putBooleanAsString("key_lockscreen", isChecked);
        if (isChecked) {
            LockScreenManager.startLockScreen(activity);
            LockScreenSettingActivity.onLockReadEnabled(activity);
        } else {
            LockScreenManager.stopLockScreen(activity);
            LockScreenSettingActivity.onLockReadDisabled(activity);
        }
    }
}
