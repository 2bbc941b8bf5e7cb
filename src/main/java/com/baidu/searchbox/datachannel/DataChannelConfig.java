package com.baidu.searchbox.datachannel;

import com.baidu.searchbox.AppContextHolder;

/**
 * The data channel's settings: whether its traffic is logged.
 */
public final class DataChannelConfig {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private DataChannelConfig() {
    }
}
