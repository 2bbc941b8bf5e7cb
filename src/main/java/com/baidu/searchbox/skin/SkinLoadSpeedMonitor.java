package com.baidu.searchbox.skin;

import com.baidu.performance.SpeedStats;

/**
 * The skin load monitor set at start-up: the load of the night skin package is recorded as the
 * night mode init stretch of the launch speed stats.
 */
public class SkinLoadSpeedMonitor implements SkinLoadMonitor {
    @Override
    public void onLoadStart() {
        SpeedStats.getInstance().recordNightModeInitStart();
    }

    @Override
    public void onLoadEnd() {
        SpeedStats.getInstance().recordNightModeInitEnd();
    }
}
