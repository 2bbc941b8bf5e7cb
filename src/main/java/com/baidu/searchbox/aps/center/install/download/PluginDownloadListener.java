/*
 * Turns download callbacks for one plugin into updates on that plugin's task in PluginDispatcher.
 * Pause and progress events pass their byte counts and speed to the dispatcher, while start and
 * cancel only log in debug builds. A success starts installation, or, when install info is saved
 * and the plugin group has a download plugin, reports the attempt count and moves the task to
 * state 30. A failure reports the attempts and actions, marks the saved install info with download
 * status 3 and moves the task to state 40.
 */
package com.baidu.searchbox.aps.center.install.download;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.manager.PluginStatisticReporter;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.install.manager.PluginDispatcher;
import com.baidu.searchbox.aps.center.install.manager.PluginInstallState;
import com.baidu.searchbox.aps.a.DownloadListener;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class PluginDownloadListener implements DownloadListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;
    public Context context;
    public String pluginName;

    public PluginDownloadListener(Context context, String pluginName) {
        // Holds the application context rather than the caller's, so the listener does not keep an
        // Activity alive; a null context throws here.
        this.context = context.getApplicationContext();
        this.pluginName = pluginName;
    }


    // 开始安装
    private void startInstall() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39200, this) != null) {
            return;
        }
        // The task returned by getTask is used without a null check, so a task for pluginName must
        // exist when this runs.
        PluginDispatcher.getInstance(context).getTask(pluginName).updateState(41, new int[0]);
    }

    private void finishRetryDownload() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39205, this) != null) {
            return;
        }
        // Missing install state only skips the statistics report; the task still moves to state
        // 30.
        PluginInstallState state = PluginDispatcher.getInstance(context).getInstallState(pluginName);
        if (state != null) {
            PluginStatisticReporter.getInstance(context).reportDownload(1, pluginName, "Download Success With Retry: " + state.attempts + " | Install Type: " + state.patchDownloadAction);
        }
        PluginDispatcher.getInstance(context).getTask(pluginName).updateState(30, new int[0]);
    }

    private void handleRetryFailure(String msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39208, this, msg) != null) {
            return;
        }
        PluginInstallState state = PluginDispatcher.getInstance(context).getInstallState(pluginName);
        if (state != null) {
            // Report code 3 carries the attempts, download and install actions and the
            // downloader's error message.
            PluginStatisticReporter.getInstance(context).reportDownload(3, pluginName, "Download Fail With Retry: " + state.attempts
                    + " | Download Type: " + state.patchDownloadAction + " | Install Type: " + state.installAction + " | " + msg);
        }
        // Saved install info is optional; when present its download status is set to 3 and written
        // back before the task moves to state 40.
        PluginInstallInfoManager.PluginInstallInfo info = PluginInstallInfoManager.getInstance(context).getInstallInfo(pluginName);
        if (info != null) {
            info.downloadStatus = 3;
            PluginInstallInfoManager.getInstance(context).saveInstallInfo(pluginName, info);
        }
        PluginDispatcher.getInstance(context).getTask(pluginName).updateState(40, new int[0]);
    }

    @Override
    public void onDownloadStart(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39201, this, url) != null) {
            return;
        }
        if (BaseConfiger.isDebug()) {
            Log.d("PDownloadBListener", "onDownloadStart: url=" + url);
        }
    }

    @Override
    public void onPause(String url, int processedSize, int totalSize, int speed) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = url;
            args[1] = processedSize;
            args[2] = totalSize;
            args[3] = speed;
            if (interceptable.invokeCommon(39202, this, args) != null) {
                return;
            }
        }
        if (BaseConfiger.isDebug()) {
            Log.d("PDownloadBListener", "onPause: url=" + url + ", currentBytes=" + processedSize + ", totalBytes=" + totalSize + ", speed=" + speed);
        }
        // The dispatcher receives the byte counts and speed at the moment of pausing; the task
        // state itself is not changed here.
        PluginDispatcher.getInstance(context).onDownloadPause(pluginName, processedSize, totalSize, speed);
    }

    @Override
    public void onDownloadSuccess(String url, File saveTo, int totalSize, int processedSize, int percent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = url;
            args[1] = saveTo;
            args[2] = totalSize;
            args[3] = processedSize;
            args[4] = percent;
            if (interceptable.invokeCommon(39203, this, args) != null) {
                return;
            }
        }
        if (BaseConfiger.isDebug()) {
            Log.d("PDownloadBListener", "onDownloadSuccess: url=" + url);
        }
        // Trace: no saved info leads to startInstall; saved info with a null downloadPlugin in the
        // plugin group also leads to startInstall; saved info with a downloadPlugin set leads to
        // finishRetryDownload.
        PluginInstallInfoManager.PluginInstallInfo installInfo = PluginInstallInfoManager.getInstance(context).getInstallInfo(pluginName);
        if (installInfo == null) {
            startInstall();
        } else {
            // The result of getPluginGroup is dereferenced directly, so a group must exist for
            // pluginName whenever install info is saved.
            if (PluginGroupManager.getPluginGroup(context, pluginName).downloadPlugin == null) {
                startInstall();
            } else {
                finishRetryDownload();
            }
        }
    }

    @Override
    public void onDownloadFailed(String url, String errorMessage) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(39204, this, url, errorMessage) != null) {
            return;
        }
        if (BaseConfiger.isDebug()) {
            Log.d("PDownloadBListener", "onDownloadFailed: url=" + url);
        }
        // Every failure takes the retry-failure path, so the task ends in state 40 whatever the
        // error message.
        handleRetryFailure(errorMessage);
    }

    @Override
    public void onCancel(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39206, this, url) != null) {
            return;
        }
        // Cancelling only logs; no dispatcher or task state is touched, unlike pause.
        if (BaseConfiger.isDebug()) {
            Log.d("PDownloadBListener", "onCancel: " + url);
        }
    }

    @Override
    public void onProgress(String url, int processedSize, int totalSize, int speed) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = url;
            args[1] = processedSize;
            args[2] = totalSize;
            args[3] = speed;
            if (interceptable.invokeCommon(39207, this, args) != null) {
                return;
            }
        }
        // Unlike the other callbacks, progress is forwarded without debug logging, once per
        // callback.
        PluginDispatcher.getInstance(context).onDownloadProgress(pluginName, processedSize, totalSize, speed);
    }
}
