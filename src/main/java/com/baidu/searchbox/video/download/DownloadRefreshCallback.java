/*
 * Single no-argument hook that implementers receive when a refresh is wanted.
 */
package com.baidu.searchbox.video.download;

public interface DownloadRefreshCallback {
    /**
     * 刷新回调
     */
    void onRefresh();
}
