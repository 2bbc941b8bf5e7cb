/*
 * Runnable that applies a headset guide flag to the smart TTS player activity. It first dispatches
 * a guide tip with headset origin, then stores the flag and updates the panel UI from it. Volume
 * is limited only when the guide is shown.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.music.install.MusicViewUtils;

public class SmartTtsPlayerHeadsetGuideRunnable implements java.lang.Runnable {

    public final SmartTtsPlayerActivity activity;

    public final boolean showGuide;

    public SmartTtsPlayerHeadsetGuideRunnable(
            SmartTtsPlayerActivity activity,
            boolean showGuide) {
        this.activity = activity;
        this.showGuide = showGuide;
    }

    @Override
    public void run() {
        SmartTtsPlayerActivity.dispatchGuideTip(activity, MusicConstant.GuideShowOrigin.HEADSET);
        SmartTtsPlayerActivity.setHeadsetGuide(activity, showGuide);
        SmartTtsPlayerActivity.setPanelUi(activity, showGuide);
        // When showGuide is false, the volume is left as it is.
        if (showGuide) {
            MusicViewUtils.limitVolume(activity);
        }
    }
}
