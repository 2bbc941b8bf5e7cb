/*
 * Each click on the sound switch writes the switch's checked state to preferences, so the stored
 * flag follows the switch.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.util.PreferenceUtils2;

public class SoundSwitchListener implements View.OnClickListener {

    public final GlobalImSetState settingsPage;

    public SoundSwitchListener(GlobalImSetState settingsPage) {
        this.settingsPage = settingsPage;
    }

    @Override
    public void onClick(View view) {
        PreferenceUtils2.setBoolean("key_receive_msg_notify_sound",
                GlobalImSetState.getSoundSwitch(this.settingsPage).isChecked());
    }
}
