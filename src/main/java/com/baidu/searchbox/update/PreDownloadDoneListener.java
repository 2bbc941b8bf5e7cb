/*
 * Reports a finished pre-download to UpdateStatistics under the "predown" tag once an observed
 * download reaches DOWNLOADED.
 */
package com.baidu.searchbox.update;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;

public final class PreDownloadDoneListener implements DownloadInfoObserver {

    public PreDownloadDoneListener() {
    }

    @Override // com.baidu.searchbox.downloads.ext.DownloadInfoObserver
    public void onStateChanged(DownloadInfo downloadInfo) {
        // Any other state is ignored, and a repeated DOWNLOADED callback reports again each time.
        if (downloadInfo.getDownloadState() == DownloadState.DOWNLOADED) {
            UpdateStatistics.reportDownloaded("predown");
        }
    }
}
