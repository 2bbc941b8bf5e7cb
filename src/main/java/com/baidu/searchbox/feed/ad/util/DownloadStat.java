package com.baidu.searchbox.feed.ad.util;

/**
 * The stage of an ad app download that is reported (start, pause, continue, complete).
 */
public enum DownloadStat {
    START,
    PAUSE,
    CONTINUE,
    COMPLETE
}
