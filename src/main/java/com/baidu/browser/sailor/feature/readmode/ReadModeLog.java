/*
 * Sends read mode debug messages to BdLog, at debug level, under the "ReadMode" tag.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.core.util.BdLog;

/**
 * The read mode's debug log.
 */
public final class ReadModeLog {

    private ReadModeLog() {
    }

    public static void log(String msg) {
        BdLog.d("ReadMode", msg);
    }
}
