/*
 * Writes every change in a compound button's checked state straight into the update preferences
 * under "auto_update", so the stored flag always matches the switch's latest position.
 */
package com.baidu.searchbox;

import android.widget.CompoundButton;

import com.baidu.searchbox.update.UpdatePreferences;

public class AutoUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AboutActivity activity;

    public AutoUpdateCheckListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UpdatePreferences.getInstance().putBoolean("auto_update", isChecked);
    }
}
