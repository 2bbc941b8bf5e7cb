package com.baidu.searchbox.music;

import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;

/**
 * Reacts only to VOICE_SWITCHER changes. Other change types are ignored. For the TTS player
 * screen it dispatches the guide tip with origin SWITCHER; for the mini player it updates the echo
 * state before the guide tip is refreshed with SWITCHER as its origin.
 */
public class VoiceSwitcherSettingListener implements SettingPanelManager.SettingChangeListener {

    public final SmartTtsPlayerActivity activity;
    public final MiniPlayerView host;

    public VoiceSwitcherSettingListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
        this.host = null;
    }

    public VoiceSwitcherSettingListener(MiniPlayerView host) {
        this.activity = null;
        this.host = host;
    }

    @Override
    public void onSettingChanged(SettingPanelManager.SettingChangeType changeType) {
        if (changeType == SettingPanelManager.SettingChangeType.VOICE_SWITCHER) {
            if (host != null) {
                MiniBarHelper.updateEchoShowState();
                host.refreshGuideTip(MusicConstant.GuideShowOrigin.SWITCHER);
            } else {
                SmartTtsPlayerActivity.dispatchGuideTip(activity, MusicConstant.GuideShowOrigin.SWITCHER);
            }
        }
    }
}
