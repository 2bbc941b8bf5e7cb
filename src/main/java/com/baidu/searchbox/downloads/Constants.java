package com.baidu.searchbox.downloads;

import android.util.Log;

/**
 * Switches of the download service.
 */
public final class Constants {
    /**
     * Verbose logging, on when the "DownloadManager" tag is loggable at VERBOSE.
     */
    public static final boolean LOGV = Log.isLoggable("DownloadManager", Log.VERBOSE);

    private Constants() {
    }
}
