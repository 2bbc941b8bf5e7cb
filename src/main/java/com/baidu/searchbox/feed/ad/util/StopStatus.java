package com.baidu.searchbox.feed.ad.util;

/**
 * Why an ad app download stopped: bad parameters, not started, or failed.
 */
public enum StopStatus {
    PARAMETER_ERROR,
    DOWNLOAD_UNSTART,
    DOWNLOAD_FAIL
}
