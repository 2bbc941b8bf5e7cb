/*
 * Flips auto-play in the echo scheduler's config, copies the new value into the setting panel's
 * check-box, and notifies the setting listener of a VOICE_SWITCHER change.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.music.adapter.EchoScheduler;

public class SwitchRunnable implements Runnable {
    public final VoiceSwitcherClickListener owner;

    public SwitchRunnable(VoiceSwitcherClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // get the correct state
        boolean autoPlay = EchoScheduler.getInstance().getHelperState().getConfig().isAutoPlay();
        EchoScheduler.getInstance().getHelperState().getConfig().setAutoPlay(!autoPlay);
        // Both paths that post this task require the check-box to be non-null before posting.
        SettingPanelManager.getSmartCmdCheckBox(owner.settingPanel)
                .setChecked(!autoPlay);
        if (owner.settingListener != null) {
            owner.settingListener.onSettingChanged(SettingPanelManager.SettingChangeType.VOICE_SWITCHER);
        }
    }
}
