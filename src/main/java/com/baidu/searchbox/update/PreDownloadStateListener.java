/*
 * Sends a "predown" download report to UpdateStatistics whenever the observed download's state is
 * DOWNLOADED.
 */
package com.baidu.searchbox.update;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;

public final class PreDownloadStateListener implements DownloadInfoObserver {

    public PreDownloadStateListener() {
    }

    @Override // com.baidu.searchbox.downloads.ext.DownloadInfoObserver
    public void onStateChanged(DownloadInfo downloadInfo) {
        // No report is made for other states, and nothing prevents a duplicate report on repeated
        // callbacks.
        if (downloadInfo.getDownloadState() == DownloadState.DOWNLOADED) {
            UpdateStatistics.reportDownloaded("predown");
        }
    }
}
