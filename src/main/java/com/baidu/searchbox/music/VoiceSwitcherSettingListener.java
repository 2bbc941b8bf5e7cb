package com.baidu.searchbox.music;

/**
 * Reacts only to VOICE_SWITCHER changes, by dispatching the guide tip with origin SWITCHER. Other
 * change types are ignored.
 */
public class VoiceSwitcherSettingListener implements SettingPanelManager.SettingChangeListener {

    public final SmartTtsPlayerActivity activity;

    public VoiceSwitcherSettingListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingChanged(SettingPanelManager.SettingChangeType changeType) {
        if (changeType == SettingPanelManager.SettingChangeType.VOICE_SWITCHER) {
            SmartTtsPlayerActivity.dispatchGuideTip(activity, MusicConstant.GuideShowOrigin.SWITCHER);
        }
    }
}
