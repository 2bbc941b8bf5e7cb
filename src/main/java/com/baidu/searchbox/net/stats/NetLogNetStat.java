/*
 * Recorder enabled by the net_log config switch, or in debug builds also by the debug panel's HTTP
 * statistic toggle; it reports with an empty event id.
 */
package com.baidu.searchbox.net.stats;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.developer.ui.DebugPanelView;

public class NetLogNetStat extends NetStatRecorder {

    @Override
    protected boolean shouldRecord() {
        boolean enabled = AppConfig.getInstance().getSwitch("net_log", false);
        if (DEBUG) {
            enabled = enabled || DebugPanelView.isHttpStatisticOn();
        }
        return enabled;
    }

    @Override
    protected String getEventId() {
        return "";
    }
}
