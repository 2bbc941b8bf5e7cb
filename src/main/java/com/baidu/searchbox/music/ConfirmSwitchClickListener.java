/*
 * Positive-button handler of the voice-switcher confirmation dialog. It closes the dialog and,
 * when both checks pass, schedules the owner's delayed auto-play toggle.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.adapter.TTSAdapter;

public class ConfirmSwitchClickListener implements DialogInterface.OnClickListener {
    public final VoiceSwitcherClickListener owner;

    public ConfirmSwitchClickListener(VoiceSwitcherClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The TTS adapter singleton and the panel's check-box must both exist, because the
        // scheduled toggle writes to that check-box.
        if (TTSAdapter.getInstance() != null
                && SettingPanelManager.getSmartCmdCheckBox(owner.settingPanel) != null) {
            VoiceSwitcherClickListener.scheduleSwitch(owner);
        }
    }
}
