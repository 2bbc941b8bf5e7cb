/*
 * Callbacks for a download identified by Uri; onStopped carries a StopStatus reason.
 */
package com.baidu.searchbox.feed.ad.util;

import android.net.Uri;

/**
 * 下载状态监听
 */

public interface DownloadListener {
    void onStatusChanged(Uri id, int status);
    void onProgress(Uri id, int current);
    void onComplete(Uri id);
    void onStopped(StopStatus status);
}
