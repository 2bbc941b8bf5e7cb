/*
 * When run, updates the echo show state and refreshes the mini player's guide tip with the HEADSET
 * origin. Only when showGuide was set at construction does it also show the first guide, which is
 * skipped inside SmartTtsPlayerActivity. In that case it also limits volume, and this happens for
 * any host activity.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;
import com.baidu.searchbox.music.install.MusicViewUtils;

public class HeadsetGuideRunnable implements Runnable {
    public final MiniPlayerView fragment;
    public final boolean showGuide;

    public HeadsetGuideRunnable(MiniPlayerView fragment, boolean showGuide) {
        this.fragment = fragment;
        this.showGuide = showGuide;
    }

    @Override // java.lang.Runnable
    public void run() {
        MiniBarHelper.updateEchoShowState();
        this.fragment.refreshGuideTip(MusicConstant.GuideShowOrigin.HEADSET);
        if (this.showGuide) {
            if (!(this.fragment.getActivity() instanceof SmartTtsPlayerActivity)) {
                this.fragment.echoGuideController.showFirstGuide(this.fragment.getActivity(), false);
            }
            MusicViewUtils.limitVolume(this.fragment.getActivity());
        }
    }
}
