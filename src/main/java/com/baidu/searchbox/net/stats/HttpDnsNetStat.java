/*
 * Recorder switched on only by the HTTP_DNS_NEW_LOG config switch, which defaults to off; it
 * reports under event id "94" through the base class.
 */
package com.baidu.searchbox.net.stats;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.prefs.DefaultPrefs;

public class HttpDnsNetStat extends NetStatRecorder {

    @Override
    protected boolean shouldRecord() {
        boolean enabled = AppConfig.getInstance().getSwitch("HTTP_DNS_NEW_LOG", false);

        boolean protocol = DefaultPrefs.getInstance().getBoolean("key_https_log", false);

        return enabled;
    }

    @Override
    protected String getEventId() {
        return "94";
    }
}
