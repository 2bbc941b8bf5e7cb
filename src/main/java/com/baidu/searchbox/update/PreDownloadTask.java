/*
 * Runnable that passes the update info captured at construction to ApkVerifier.executePreDownload
 * when run, logging the start first when ApkVerifier.DEBUG is on.
 */
package com.baidu.searchbox.update;

import com.baidu.android.common.logging.Log;

public final class PreDownloadTask implements Runnable {

    private final UpdateInfo updateInfo;

    public PreDownloadTask(UpdateInfo update) {
        this.updateInfo = update;
    }

    @Override
    public void run() {
        if (ApkVerifier.DEBUG) {
            Log.d("UpdatePreDownloadUtils", "startPreDownloadTask");
        }
        ApkVerifier.executePreDownload(updateInfo);
    }
}
