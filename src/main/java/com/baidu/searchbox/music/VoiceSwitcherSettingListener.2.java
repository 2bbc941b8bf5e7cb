package com.baidu.searchbox.music;

import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;

public class VoiceSwitcherSettingListener implements SettingPanelManager.SettingChangeListener {
    public final MiniPlayerView host;

    public VoiceSwitcherSettingListener(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void onSettingChanged(SettingPanelManager.SettingChangeType type) {
        // Other setting types are ignored. The echo state is updated before the guide tip is
        // refreshed with SWITCHER as its origin.
        if (type == SettingPanelManager.SettingChangeType.VOICE_SWITCHER) {
            MiniBarHelper.updateEchoShowState();
            MiniPlayerView.refreshGuideTipOf(host, MusicConstant.GuideShowOrigin.SWITCHER);
        }
    }
}
