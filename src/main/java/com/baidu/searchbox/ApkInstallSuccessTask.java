/*
 * Runs on the UI thread after a checksum match. It passes the verified package path to the
 * receiver's install call, tells the update download manager that installation has started, and
 * records a "normal" install statistic.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.update.UpdateDownloadManager;
import com.baidu.searchbox.update.UpdateStatistics;

public class ApkInstallSuccessTask implements Runnable {
    public final ApkMd5VerifyTask verifyTask;

    public ApkInstallSuccessTask(ApkMd5VerifyTask verifyTask) {
        this.verifyTask = verifyTask;
    }

    @Override
    public void run() {
        DownloadInstallReceiver.callInstallApk(this.verifyTask.receiver, AppContextHolder.getAppContext(), this.verifyTask.apkPath);
        UpdateDownloadManager.getInstance(AppContextHolder.getAppContext()).onInstallStart();
        UpdateStatistics.reportInstalled("normal");
    }
}
