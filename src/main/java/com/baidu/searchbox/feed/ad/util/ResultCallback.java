/*
 * Reports a download request's outcome as a boolean.
 */
package com.baidu.searchbox.feed.ad.util;

/**
 * 下载操作结果回调
 */

public interface ResultCallback {
    void onResult(boolean result);
}
