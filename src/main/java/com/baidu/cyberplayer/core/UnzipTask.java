/*
 * Runnable that finishes a library download. The task key selects the base or the extend library;
 * that library's zip is unzipped from the loader's download directory into its unzip directory,
 * validated, and moved into place. On success the download state becomes 2, and any stored failure
 * count is reported and reset. On failure the state becomes 0 and, within the retry limit, the
 * failure count is raised and a retry message is posted. A key matching neither library does
 * nothing.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class UnzipTask implements Runnable {
    public static Interceptable $ic;
    public final CyberPlayerLoader.DownloadCallback loaderTask;
    public final String taskKey;

    public UnzipTask(CyberPlayerLoader.DownloadCallback downloadCallback, String str) {
        this.loaderTask = downloadCallback;
        this.taskKey = str;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16133, this) == null) {
            if (CyberPlayerLoader.callIsBaseLibUrl(this.loaderTask.loader, this.taskKey)) {
                PlayerConfig.logInfo("CyberPlayerLoader", "unzipFile file=cyberplayer-5.7.2.30.zip");
                // Stale base files in the unzip directory are removed first, so validation sees
                // only this archive's contents.
                CyberPlayerLoader.callDeleteBaseLibFiles(this.loaderTask.loader, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader));
                File file = new File(CyberPlayerLoader.getDownloadDir(this.loaderTask.loader) + File.separator + "cyberplayer-5.7.2.30.zip");
                boolean unzipLib = CyberPlayerLoader.callUnzipLibZip(this.loaderTask.loader, file, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader), this.taskKey);
                // The zip is deleted whatever the unzip result.
                file.delete();
                // Read before the outcome is known, so both the success report and the increment
                // use the count stored by earlier attempts.
                int baseFailCount = CyberPlayerLoader.callQueryDownloadFailCount(this.loaderTask.loader, 0);
                // The three steps run in order and short-circuit: a failed unzip skips validation,
                // and a failed validation skips the move.
                if (unzipLib && CyberPlayerLoader.callIsBaseLibValid(this.loaderTask.loader, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader), true, true) && CyberPlayerLoader.callMoveBaseLibFromUnzip(this.loaderTask.loader)) {
                    CyberPlayerLoader.setBaseDownloadState(this.loaderTask.loader, 2);
                    // A report is sent only after earlier failures. For example, a stored count of
                    // 2 sends "2" and resets the count to 0; a first-time success reports nothing.
                    if (baseFailCount > 0) {
                        CyberPlayerLoader.callReportDownloadStatus(this.loaderTask.loader, this.taskKey, "download success", String.valueOf(baseFailCount));
                        CyberPlayerLoader.callSaveDownloadFailCount(this.loaderTask.loader, 0, 0);
                    }
                } else {
                    CyberPlayerLoader.setBaseDownloadState(this.loaderTask.loader, 0);
                    // 失败时最多重试三次，间隔五分钟
                    if (CyberPlayerLoader.getRetryHandler(this.loaderTask.loader) != null && CyberPlayerLoader.getBaseRetryCount(this.loaderTask.loader) < 3) {
                        // The count is saved as the old value plus one, so 0 becomes 1. Message
                        // code 0 is the code LoaderHandler maps to the base library download.
                        CyberPlayerLoader.callSaveDownloadFailCount(this.loaderTask.loader, 0, baseFailCount + 1);
                        CyberPlayerLoader.getRetryHandler(this.loaderTask.loader).sendEmptyMessageDelayed(0, 300000);
                    }
                }
                // Cleanup runs on both outcomes; after a successful move it removes whatever
                // remains in the unzip directory.
                CyberPlayerLoader.callDeleteBaseLibFiles(this.loaderTask.loader, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader));
            } else if (CyberPlayerLoader.callIsExtendLibUrl(this.loaderTask.loader, this.taskKey)) {
                PlayerConfig.logInfo("CyberPlayerLoader", "unzipFile file=cyberplayer-extend-5.7.2.30.zip");
                CyberPlayerLoader.callDeleteExtendLibFiles(this.loaderTask.loader, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader));
                File extendFile = new File(CyberPlayerLoader.getDownloadDir(this.loaderTask.loader) + File.separator + "cyberplayer-extend-5.7.2.30.zip");
                // Unlike the base branch, the unzip result is not kept; validation and the move
                // alone decide success.
                CyberPlayerLoader.callUnzipLibZip(this.loaderTask.loader, extendFile, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader), this.taskKey);
                extendFile.delete();
                int extendFailCount = CyberPlayerLoader.callQueryDownloadFailCount(this.loaderTask.loader, 1);
                if (CyberPlayerLoader.callIsExtendLibValid(this.loaderTask.loader, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader), true, true) && CyberPlayerLoader.callMoveExtendLibFromUnzip(this.loaderTask.loader)) {
                    CyberPlayerLoader.setExtendDownloadState(this.loaderTask.loader, 2);
                    if (extendFailCount > 0) {
                        CyberPlayerLoader.callReportDownloadStatus(this.loaderTask.loader, this.taskKey, "download success", String.valueOf(extendFailCount));
                        CyberPlayerLoader.callSaveDownloadFailCount(this.loaderTask.loader, 1, 0);
                    }
                } else {
                    CyberPlayerLoader.setExtendDownloadState(this.loaderTask.loader, 0);
                    // Same retry rule as the base library, but using the extend retry count,
                    // fail-count slot 1 and message code 1.
                    if (CyberPlayerLoader.getRetryHandler(this.loaderTask.loader) != null && CyberPlayerLoader.getExtendRetryCount(this.loaderTask.loader) < 3) {
                        CyberPlayerLoader.callSaveDownloadFailCount(this.loaderTask.loader, 1, extendFailCount + 1);
                        CyberPlayerLoader.getRetryHandler(this.loaderTask.loader).sendEmptyMessageDelayed(1, 300000);
                    }
                }
                CyberPlayerLoader.callDeleteExtendLibFiles(this.loaderTask.loader, CyberPlayerLoader.getUnzipDir(this.loaderTask.loader));
            }
        }
    }
}
