package com.baidu.searchbox;

import com.baidu.searchbox.net.CommandParser;

/**
 * The "btoh_min" item of the server's extra command: after how long in the background the app
 * comes back to the home screen, with the item's version.
 */
public class RestoreHomeIntervalData implements CommandParser.FunctionCodeSource {
    private final String mVersion;
    private final String mInterval;

    public RestoreHomeIntervalData(String version, String interval) {
        mVersion = version;
        mInterval = interval;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getInterval() {
        return mInterval;
    }
}
