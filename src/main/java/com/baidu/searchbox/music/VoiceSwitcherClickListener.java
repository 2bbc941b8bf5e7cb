/*
 * Handles clicks on the voice switcher in the setting panel. When ttsConfig reports auto-play off,
 * the toggle is posted at once. When auto-play is on, a confirmation dialog appears first: its
 * positive button posts the toggle through ConfirmSwitchClickListener, and its negative button
 * only dismisses. Either way, the toggle is a SwitchRunnable run on the UI thread after a delay of
 * 200. That task flips the scheduler's config and then updates the check-box and the listener.
 */
package com.baidu.searchbox.music;

import android.app.Activity;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.tts.content.TtsConfig;
import com.baidu.searchbox.util.Utility;

public class VoiceSwitcherClickListener implements View.OnClickListener {

    public final SettingPanelManager settingPanel;

    public final TtsConfig ttsConfig;

    public final Activity activity;

    public final SettingPanelManager.SettingChangeListener settingListener;

    public VoiceSwitcherClickListener(SettingPanelManager panel,
            TtsConfig tts, Activity activity,
            SettingPanelManager.SettingChangeListener listener) {
        settingPanel = panel;
        ttsConfig = tts;
        this.activity = activity;
        settingListener = listener;
    }

    @Override
    public void onClick(View v) {
        // This branch reads ttsConfig, while SwitchRunnable flips the config held by
        // EchoScheduler.
        if (!ttsConfig.isAutoPlay()) {
            if (SettingPanelManager.getSmartCmdCheckBox(settingPanel) != null) {
                postSwitchUpdate();
            }
        } else {
            // When enabled, ask for confirmation before toggling
            new BaseDialog.DialogBuilder(activity).setTitle(R.string.echo_voiceswitcher_title)
                    .setMessage(R.string.echo_voiceswitcher_message)
                    .setPositiveButton(R.string.echo_voiceswitcher_positive,
                            new ConfirmSwitchClickListener(this))
                    .setPositiveTextColor(R.color.tts_player_firstguidetext)
                    .setNegativeButton(R.string.echo_voiceswitcher_negative,
                            new DismissClickListener(this))
                    .setNegativeTextColor(R.color.tts_player_firstguidetext)
                    .show();
        }
    }

    /**
     * Static entry point that ConfirmSwitchClickListener uses to reach the private
     * postSwitchUpdate.
     */
    public static void scheduleSwitch(VoiceSwitcherClickListener listener) {
        listener.postSwitchUpdate();
    }

    private void postSwitchUpdate() {
        Utility.runOnUiThread(new SwitchRunnable(this), 200L);
    }
}
