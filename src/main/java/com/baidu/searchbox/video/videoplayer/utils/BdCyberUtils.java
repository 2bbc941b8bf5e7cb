package com.baidu.searchbox.video.videoplayer.utils;

import com.baidu.searchbox.video.videoplayer.config.BayLayoutSize;

public class BdCyberUtils {

    /**
     * If ActivityTracker has no app context, the screen sizes stay 0.
     */
    public static void initCyber() {
        BdVideoLog.d("BdCyberUtils", "init Cyber " + BayLayoutSize.cyberInitInfo);
        BdScreenUtils.initScreenSize();
    }
}
