/*
 * Receives download callbacks for one plugin package and turns them into messages or progress
 * notifications on InstallStateManager. On success it first checks that the saved download record
 * and the group's downloadable file entry both still exist. If both exist it posts the success
 * message; if either is gone it posts the missing-info message. On failure it logs an event,
 * rewrites the saved record's type to retry and posts the failure message. Start and cancel are
 * only logged, and only in debug builds.
 */
package com.baidu.dynamic.download.state.install;

import android.content.Context;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.util.DownloadManager2;
import com.baidu.dynamic.download.db.ApsFileGroups;
import com.baidu.dynamic.download.network.download.DownloadCallback;

import java.io.File;

/**
 * 下载进度监听器
 */
public class DownloadBListener implements DownloadCallback {

    public String mPackageName;

    public Context mAppContext;

    public DownloadBListener(Context context, String packageName) {
        // Keeps the application context rather than the one passed in. PluginDownloadManager
        // caches this listener per package, and an activity context held there would stay alive
        // with it.
        mAppContext = context.getApplicationContext();
        mPackageName = packageName;
    }

    @Override
    public void onDownloadStart(String url) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPDownloadBListener", "onDownloadStart: url=" + url);
        }

        // ignore
    }

    @Override
    public void onDownloadSuccess(String url, File file, int total, int speed, int error) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPDownloadBListener", "onDownloadSuccess: url=" + url);
        }

        // 是否已经被清除掉了
        if (PluginDownloadManager.getInstance(mAppContext).getDownloadInfo(mPackageName) == null) {
            handleMissingInfo();
        } else if (ApsFileGroups.getGroup(mAppContext, mPackageName).downloadAPSFile == null) {
            handleMissingInfo();
        } else {
            // Both lookups found data, so the downloaded file can be handed on to the next install
            // step.
            handleSuccessWithRetry();
        }
    }

    @Override
    public void onDownloadFailed(String url, String errorMessage) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPDownloadBListener", "onDownloadFailed: url=" + url);
        }

        // download fail, check if it has retry behavior
        handleDownloadFailure(errorMessage);

    }

    @Override
    public void onCancel(String url) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPDownloadBListener", "onCancel: " + url);
        }

        // ignore
    }

    @Override
    public void onPause(String url, int current, int total, int speed) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPDownloadBListener", "onPause: url=" + url + ", currentBytes=" + current
                    + ", totalBytes=" + total + ", speed=" + speed);
        }

        // A pause reports its progress through the silent notifier, while running progress goes
        // through notifyProgressUpdated.
        InstallStateManager.getInstance(mAppContext).notifyProgressSilently(
                mPackageName, current, total, speed);
    }

    @Override
    public void onDownloadProgress(String url, int current, int total, int speed) {

        InstallStateManager.getInstance(mAppContext).notifyProgressUpdated(
                mPackageName, current, total, speed);
    }

    /**
     * Posts message 41 to the package's state callback. It is used when a success arrives but the
     * saved record or the group file entry no longer exists.
     */
    private void handleMissingInfo() {
        InstallStateManager.getInstance(mAppContext)
                .getStateCallback(mPackageName)
                .sendMessage(41
                );
    }

    /**
     * Event 1, which carries the retry count and type, is logged only when plugin state exists.
     * Message 30 is posted even when no state exists.
     */
    private void handleSuccessWithRetry() {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(
                mPackageName);
        if (params != null) {
            DownloadManager2.getInstance(mAppContext)
                    .recordEvent(
                    1,
                    mPackageName,
                    "Download Success With Retry: "
                            + params.retryCount
                            + " | Install Type: "
                            + params.downloadType
            );
        }

        // notify to download success
        InstallStateManager.getInstance(mAppContext)
                .getStateCallback(mPackageName)
                .sendMessage(30
                );
    }

    /**
     * The saved record's type is set to 3 before message 40 is posted. On the next start,
     * handleResumeDownload maps type 3 to RETRY_DOWNLOAD_PLUGIN, so the retry-count limit in
     * handleNewDownload applies.
     */
    private void handleDownloadFailure(String fileErrorMessage) {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(
                mPackageName);
        if (params != null) {
            DownloadManager2.getInstance(mAppContext)
                    .recordEvent(
                    3,
                    mPackageName,
                    "Download Fail With Retry: "
                            + params.retryCount
                            + " | Download Type: "
                            + params.downloadType
                            + " | Install Type: "
                            + params.installType
                            + " | "
                            + fileErrorMessage
            );
        }

        PluginDownloadManager.DownloadInfo info =
                PluginDownloadManager.getInstance(mAppContext).getDownloadInfo(mPackageName);
        if (info != null) {
            // 3 重试下载
            info.downloadType = 3;
            PluginDownloadManager.getInstance(mAppContext)
                    .saveDownloadInfo(mPackageName, info);
        }

        InstallStateManager.getInstance(mAppContext)
                .getStateCallback(mPackageName)
                .sendMessage(40
                );
    }

}
