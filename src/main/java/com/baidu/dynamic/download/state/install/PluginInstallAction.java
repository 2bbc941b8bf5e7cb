/*
 * Runs the per-package plugin install flow: a PluginController reports state-machine steps by
 * calling the public on* methods, and this class answers by sending numeric messages back through
 * that controller. Each package has a PluginStateHolder from InstallStateManager, and the methods
 * here read and change it (check-net state, pause type, download type, retry count). A normal run
 * goes onInit, then checkNetwork, then handleInstallStart (message 10), then startDownload and
 * handleDownloadResult, then onDownloadSuccess, which checks the MD5 and passes the file to
 * InstallDispatcher. Failures go to onRetryExhausted and retryByDownloadType, either at once or
 * after a backoff. End paths reset the stored download info and report a result code through
 * notifyInstallResult.
 */
package com.baidu.dynamic.download.state.install;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.db.ApsFileDbManager;
import com.baidu.dynamic.download.db.ApsFileGroups;
import com.baidu.dynamic.download.db.ApsFileGroups.ApsFileGroup;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.init.APSFileSilentInstallManager;
import com.baidu.dynamic.download.network.download.DownloadManager;
import com.baidu.dynamic.download.state.StateHandlerFactory;
import com.baidu.dynamic.download.state.callback.InstallCallback;
import com.baidu.dynamic.download.state.installer.InstallDispatcher;
import com.baidu.dynamic.download.state.callback.InstallCallback.InstallResult;
import com.baidu.dynamic.download.state.plugin.ResultCallback;
import com.baidu.dynamic.download.state.type.PluginDownloadType;
import com.baidu.dynamic.download.state.type.PluginInstallType;
import com.baidu.dynamic.download.state.type.PluginPauseType;
import com.baidu.dynamic.download.state.type.PluginResumeType;
import com.baidu.dynamic.download.util.CommonUtils2;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.util.DownloadManager2;

import java.io.File;

public final class PluginInstallAction {
    /**
     * Stores the application context instead of the one passed in, so the process-wide singleton
     * holds only an application-level context.
     */
    public Context mAppContext;

    private PluginInstallAction(Context ctx) {
        mAppContext = ctx.getApplicationContext();
    }

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile PluginInstallAction instance;

    /**
     * Static helpers take the instance explicitly, which lets other code reach the private retry
     * and cache-clearing methods and the context.
     */
    static Context getAppContext(PluginInstallAction action) {
        return action.mAppContext;
    }

    static void retryFailedInstall(PluginInstallAction action, String pkgName, PluginStateHolder params) {
        action.retryByDownloadType(pkgName, params);
    }

    static PluginDownloadManager.DownloadInfo clearDownloadInfoCacheOf(PluginInstallAction action, String pkgName) {
        return action.clearDownloadInfoCache(pkgName);
    }

    /**
     * Only the first call's context is used; every later call returns the same instance and
     * ignores its argument.
     */
    public static PluginInstallAction getInstance(Context ctx) {
        if (null == instance) {
            synchronized (PluginInstallAction.class) {
                if (null == instance) {
                    instance = new PluginInstallAction(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Picks an action from the state type of the controller's current state. Type 1 goes through
     * dispatchMessage(0). Types 2 and 5 both send 7, and type 3 sends 11. Any other type does
     * nothing.
     */
    public void sendExternalInstallAction(PluginController controller) {
        switch (StateHandlerFactory.typeOf(controller.getCurrentState())) {
            case 1:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginInstallAction", "sendExternalInstallActionWithoutLock: init state!");
                }
                controller.dispatchMessage(0);
                break;
            case 2:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginInstallAction", "sendExternalInstallActionWithoutLock: downloading state!");
                }
                controller.sendMessage(7);
                break;
            case 3:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginInstallAction", "sendExternalInstallActionWithoutLock: download pause state!");
                }
                controller.sendMessage(11);
                break;
            case 5:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginInstallAction", "sendExternalInstallActionWithoutLock: unknown state!");
                }
                controller.sendMessage(7);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the state type is 2. It chooses 20 or 21 from the pause type stored by
     * handlePause or setAutoPause, the same split used for status -5 in handleDownloadResult.
     */
    public void handlePausedState(String pkgName, PluginController controller) {
        switch (StateHandlerFactory.typeOf(controller.getCurrentState())) {
            case 2:
                PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
                if (params.pauseType == PluginPauseType.AUTO_PAUSE_PLUGIN) {
                    controller.sendMessage(20);
                } else {
                    controller.sendMessage(21);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Types 3 and 2 both send message 2; any other state is ignored.
     */
    public void resumeInstallState(PluginController controller) {
        switch (StateHandlerFactory.typeOf(controller.getCurrentState())) {
            case 3:
            case 2:
                controller.sendMessage(2);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the download with the package's shared state holder, then lets handleDownloadResult
     * turn the returned status into a pause type and a controller message.
     */
    public void startDownload(String pkgName) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeStartDownload: packageName=" + pkgName);
        }
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        PluginDownloadManager manager = PluginDownloadManager.getInstance(mAppContext);
        int result = manager.startDownload(pkgName, params);

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeStartDownload: result = " + result);
        }
        handleDownloadResult(pkgName, result);
    }

    /**
     * Verifies the downloaded file, then dispatches the install by the file group's install type.
     * The outcome comes back through InstallResultListener, not through this method.
     */
    public void onDownloadSuccess(String pkgName) {
        PluginController callback = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
        ApsFileGroup fileGroup = ApsFileGroups.getGroup(mAppContext, pkgName);
        PluginDownloadManager manager = PluginDownloadManager.getInstance(mAppContext);
        PluginDownloadManager.DownloadInfo downloadInfo = manager.getDownloadInfo(pkgName);

        /**
         * 检查下载插件是否合法
         */
        File srcFile = new File(downloadInfo.filePath);
        // The MD5 check runs before any install, so a file that does not match the expected digest
        // gets message 43 and never reaches the dispatcher.
        if (!CommonUtils2.checkMd5(srcFile, fileGroup.downloadAPSFile.apsFileMd5)) {
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "Downloaded File Check Md5 Not Match!!!");
            }
            callback.sendMessage(43);
            return;
        }

        /**
         * 开始安装插件
         */
        InstallFileType type = fileGroup.downloadAPSFile.installFileType;
        InstallResultListener resultListener = new InstallResultListener(this, pkgName, callback, type);
        InstallResult installResult = new InstallResult();
        // The status field of the result carries the downloaded file's path for the installer.
        installResult.status = downloadInfo.filePath;
        installResult.mPkgName = pkgName;
        installResult.extra = fileGroup.downloadAPSFile.extraInfo;
        InstallDispatcher dispatcher = InstallDispatcher.getInstance(mAppContext);
        // The returned flag is only logged; the rest of the flow depends on the listener.
        boolean isInstallSuccess = dispatcher.dispatchInstall(type, resultListener, installResult);
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeDownloadSuccess: install result is " + isInstallSuccess);
        }
    }

    public void onDownloadFinished(String pkgName) {
        onDownloadSuccess(pkgName);
    }

    /**
     * Order: mark the package installed in the database, drop any patch download, reset the
     * install state, and only then report result 1. Because the report comes last, the stored
     * state is already reset by the time result 1 is reported.
     */
    public void onInstallSuccess(String pkgName) {
        /**
         * 删除下载信息
         */
        ApsFileDbManager.getInstance(mAppContext).handleInstalled(pkgName);

        /**
         * 清除下载信息
         */
        PluginDownloadManager manager = PluginDownloadManager.getInstance(mAppContext);
        PluginDownloadManager.DownloadInfo downloadInfo = manager.getDownloadInfo(pkgName);
        // No cached download info means there is nothing to clear, so the clear step is skipped.
        if (downloadInfo != null) {
            PluginDownloadManager.getInstance(mAppContext).clearPatchDownload(downloadInfo);
        }

        /**
         * 清理安装状态信息
         */
        InstallStateManager.getInstance(mAppContext).resetInstallState(pkgName);

        /**
         * 回调安装成功
         */
        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 1, null);
    }

    /**
     * Same path as onRetryError: both go into onRetryExhausted.
     */
    public void onErrorRetry(String pkgName) {
        onRetryExhausted(pkgName);
    }

    /**
     * Records an automatic pause before stopping the download task.
     */
    public void onAutoPause(String pkgName) {
        handlePause(pkgName, PluginPauseType.AUTO_PAUSE_PLUGIN);
    }

    /**
     * A restart runs the same path as a first download: startDownload, then handleDownloadResult.
     */
    public void onRestartDownload(String pkgName) {
        startDownload(pkgName);
    }

    /**
     * Records a manual pause; handlePausedState and status -5 later turn this into message 21.
     */
    public void onManualPause(String pkgName) {
        handlePause(pkgName, PluginPauseType.MANUAL_PAUSE_PLUGIN);
    }

    /**
     * Writes the pause type into the shared holder and always sets the resume type to automatic,
     * whatever the pause type. With no cached download info there is no task to pause, so message
     * 42 goes to the controller. Otherwise the task is paused by its URL.
     */
    private void handlePause(String pkgName, PluginPauseType pauseType) {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        params.pauseType = pauseType;
        params.resumeType = PluginResumeType.AUTO_RESUME_PLUGIN;

        PluginDownloadManager manager = PluginDownloadManager.getInstance(mAppContext);
        PluginDownloadManager.DownloadInfo downloadInfo = manager.getDownloadInfo(pkgName);

        if (downloadInfo == null) {
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "handleDownloadPause: info == null");
            }
            PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
            controller.sendMessage(42);
        } else {
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "handleDownloadPause: info.downloadUrl=" + downloadInfo.downloadUrl);
            }
            DownloadManager.getInstance(mAppContext).pauseTask(downloadInfo.downloadUrl);
        }
    }

    /**
     * Same path as onErrorRetry.
     */
    public void onRetryError(String pkgName) {
        onRetryExhausted(pkgName);
    }

    /**
     * onRestart and onNeedRestart both end in message 3 with no status codes.
     */
    public void onRestart(String pkgName) {
        reportNeedRestart(pkgName);
    }

    public void onNeedRestart(String pkgName) {
        reportNeedRestart(pkgName);
    }

    /**
     * Chooses by the stored flags: needRestart wins and sends 3. Otherwise, a package not yet
     * downloaded gets message 6, and a downloaded one goes to the retry path. Example:
     * needRestart=false, hasDownload=true leads to onRetryExhausted.
     */
    public void onInstallError(String pkgName) {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeInstallError: packageParams.needRestart=" + params.needRestart +
                    "packageParams.hasDownload=" + params.hasDownload);
        }
        if (params.needRestart) {
            reportNeedRestart(pkgName);
        } else {
            if (!params.hasDownload) {
                handleInstallFailure(pkgName);
            } else {
                onRetryExhausted(pkgName);
            }
        }
    }

    /**
     * Sends message 6 with no status payload.
     */
    private void handleInstallFailure(String pkgName) {
        PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
        controller.sendMessage(6);
    }

    /**
     * Records event 5 with retry count and types only when a state holder exists, then passes the
     * status codes on as the payload of message 3.
     */
    public void onInitError(String pkgName, int...statusList) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeInitError: packageName=" + pkgName
                    + "; parsedParams=" + formatParams(statusList));
        }
        PluginStateHolder pluginStateHolder = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        if (pluginStateHolder != null) {
            DownloadManager2.getInstance(mAppContext).recordEvent(5, pkgName, "Download Fail Finally With Retry: " + pluginStateHolder.retryCount
                    + " | Download Type: " + pluginStateHolder.downloadType + " | Install Type: " + pluginStateHolder.installType
                    + " | Init Error!");
        }
        reportNeedRestart(pkgName, statusList);
    }

    /**
     * Forces the full download type before starting, so a later failure takes the FULL branch of
     * retryByDownloadType.
     */
    public void onFullDownloadRequest(String pkgName) {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        params.downloadType = PluginDownloadType.FULL_DOWNLOAD_PLUGIN;
        PluginDownloadManager manager = PluginDownloadManager.getInstance(mAppContext);
        int result = manager.startDownload(pkgName, params);
        handleDownloadResult(pkgName, result);
    }

    /**
     * Handles only checkNetState 1 and 3; values 2 and 4 leave the call without any action. When
     * the value is 1, the persisted record is loaded first and copied in only if its package name
     * matches. A saved record may already hold 3, so an earlier completed check skips the network
     * test. Example: saved state 3 with hasDownload=true sends 31.
     */
    public void onInit(String pkgName) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeInit: packageName=" + pkgName);
        }

        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        if (params != null) {
            /**
             * 检查当前需要检查网络，从本地缓存中读取状态
             */
            if (params.checkNetState == 1) {
                InstallStateManager.InstallStateInfo stateInfo =
                        InstallStateManager.getInstance(mAppContext).loadInstallState(pkgName);
                /**
                 * 如果本地状态正确，更新params状态
                 */
                if (stateInfo != null && TextUtils.equals(stateInfo.packageName, pkgName)) {
                    // Restores the three flags together, so the branches below act on the
                    // persisted run rather than on defaults.
                    params.checkNetState = stateInfo.checkNetState;
                    params.needRestart = stateInfo.needRestart;
                    params.hasDownload = stateInfo.hasDownload;
                }
            }

            /**
             * 当前需要检查网络状态
             */
            if (params.checkNetState == 1) {
                checkNetwork(pkgName, params);
            }
            /**
             * 检查网络状态结束
             */
            else if (params.checkNetState == 3) {
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginInstallAction", "executeInit CheckNetStateDone: params needRestart=" +
                            params.needRestart + ", hasDownload=" + params.hasDownload);
                }

                // needRestart is checked first, so a package flagged both needRestart and
                // hasDownload gets 30, not 31.
                if (params.needRestart) {
                    PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
                    controller.sendMessage(30);
                }
                /**
                 * 当前已经下载完毕，但是没有安装完成
                 */
                else if (params.hasDownload) {
                    PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
                    controller.sendMessage(31);
                }
                /**
                 * 未安装，未下载，开启安装流程
                 */
                else {
                    handleInstallStart(pkgName);
                }
            }
        }
    }

    /**
     * 检查网络状态
     */
    private void checkNetwork(String pkgName, PluginStateHolder params) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "handleCheckNet: packageName=" + pkgName
                    + ", params=" + params.toString());
        }

        params.checkNetState = 2;
        /**
         * 网络未连接
         */
        if (!CommonUtils2.isNetworkConnected(mAppContext)) {
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "handleCheckNet: network not connected!");
            }
            params.checkNetState = 4;
            reportInstallFailure(pkgName, 101);
        }
        /**
         * 网络连接正常，可以正常安装
         */
        else {
            InstallStateManager.getInstance(mAppContext).notifyProgressCleared(pkgName);
            /**
             * 保证同步
             */
            PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
            synchronized (controller.getLock()) {
                /**
                 * 网络检查完毕
                 */
                params.checkNetState = 3;
                handleInstallStart(pkgName);
            }
        }
    }

    /**
     * 开始安装，检查安装参数信息
     */
    private void handleInstallStart(String pkgName) {

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "handleInstallStart: packageName=" + pkgName);
        }

        /**
         * 存储安装记录，更新安装状态
         */
        InstallStateManager.InstallStateInfo stateInfo = new InstallStateManager.InstallStateInfo();
        stateInfo.packageName = pkgName;
        stateInfo.checkNetState = 3;
        stateInfo.needRestart = false;
        stateInfo.hasDownload = false;
        stateInfo.autoPause = false;
        InstallStateManager.getInstance(mAppContext).saveInstallState(pkgName, stateInfo);
        /**
         * 记录安装开始
         */
        ApsFileDbManager.getInstance(mAppContext).handleInstallStart(pkgName);
        ApsFileGroup fileGroup = ApsFileGroups.getGroup(mAppContext, pkgName);
        if (fileGroup.downloadAPSFile == null) {
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "handleInstallStart: db download plugin == null");
            }
            reportInstallFailure(pkgName);
        } else if (TextUtils.isEmpty(fileGroup.downloadAPSFile.downloadUrl)) {//不存在下载地址，返回错误
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "handleInstallStart: no download url");
            }
            reportInstallFailure(pkgName);
        } else {
            PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
            controller.sendMessage(10);
        }
    }

    /**
     * Sends message 44 with any given status codes; checkNetwork passes 101, handleInstallStart
     * passes none.
     */
    private void reportInstallFailure(String pkgName, int...statusList) {
        PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
        controller.sendMessage(44, statusList);
    }

    /**
     * Changes only the pause type of the shared holder; the resume type is left as it is.
     */
    private void setAutoPause(String pkgName) {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        params.pauseType = PluginPauseType.AUTO_PAUSE_PLUGIN;
    }

    /**
     * 处理下载结果，根据结果类型设置暂停状态并发送对应消息
     */
    private void handleDownloadResult(String pkgName, int status) {
        PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);

        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);

        switch (status) {
            case 1:
                setAutoPause(pkgName);
                break;
            case 2:
                setAutoPause(pkgName);
                controller.sendMessage(30);
                break;
            case -5:
                if (params.pauseType == PluginPauseType.AUTO_PAUSE_PLUGIN) {
                    controller.sendMessage(20);
                } else {
                    controller.sendMessage(21);
                }
                break;
            case -1:
            case -3:
            case -4:
            case -6:
                setAutoPause(pkgName);
                controller.sendMessage(45);
                break;

            /**
             * 其他情况，设置为自动暂停状态
             */
            default:

                setAutoPause(pkgName);
                controller.sendMessage(41);
        }
    }

    /**
     * Doubles per retry from 30 s: retryCount 0 gives 30000 ms, 1 gives 60000, 2 gives 120000.
     * Math.pow returns a double, which is cast before the multiplications.
     */
    private static long calculateRetryDelay(int retryCount) {
        long delayTime = (long) Math.pow(2, retryCount);
        delayTime *= 30;
        delayTime *= 1000;
        return delayTime;
    }

    private long getRetryDelay(PluginStateHolder params) {
        long delayTime = calculateRetryDelay(params.retryCount);
        // Caps the delay at 600000 ms. The cap first applies at retryCount 5 (960000 ms); count 4
        // gives 480000 and is not capped.
        delayTime = Math.min(delayTime, 10 * 60 * 1000);
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "delayTime:" + delayTime);
        }
        return delayTime;
    }

    /**
     * A front install retries at once on the calling thread. Any other install type schedules
     * StateRestoreTask on the UI thread after the backoff, and that task first checks whether the
     * download already finished.
     */
    private void onRetryExhausted(String pkgName) {
        PluginStateHolder params = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "handleErrorOverRetry--" + pkgName +
                    " download type : " + params.downloadType + "install type : " + params.installType);

        }
        if (params.installType == PluginInstallType.FRONT_INSTALL_PLUGIN) {
             retryByDownloadType(pkgName, params);
        } else {
            CommonUtils2.runOnUiThread(new StateRestoreTask(pkgName, params), getRetryDelay(params));
        }
    }

    /**
     * With no install permission it sends 44 with 101. Every branch allows a retry only while
     * retryCount is 0 or 1; 2 or a negative value sends 8 with 105. PATCH moves to FULL, FULL
     * moves to RETRY, and RETRY or any other type just counts. Example: PATCH at 0 becomes FULL at
     * 1, then RETRY at 2, and the next failure sends 8 with 105.
     */
    private void retryByDownloadType(String pkgName, PluginStateHolder params) {
        /**
         * 当前没有安装能力
         */
        PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
        if (!APSFileSilentInstallManager.isInstallAllowed(mAppContext, pkgName)) {
            controller.sendMessage(44, 101);
        } else if (params.downloadType == PluginDownloadType.FULL_DOWNLOAD_PLUGIN) {
            /**
             * 当前重试次数已满
             */
            if (params.retryCount >= 2 || params.retryCount < 0) {
                controller.sendMessage(8, 105);
            } else {
                params.retryCount++;
                params.downloadType = PluginDownloadType.RETRY_DOWNLOAD_PLUGIN;
                ApsFileGroup fileGroup = ApsFileGroups.getGroup(mAppContext, pkgName);
                if (fileGroup.downloadAPSFile == null
                        || TextUtils.isEmpty(fileGroup.downloadAPSFile.downloadUrl)) {
                    controller.sendMessage(3);
                } else {
                    /**
                     * 可以正常重试插件
                     */
                    if (TextUtils.isEmpty(PluginDownloadManager.extractHost(fileGroup.downloadAPSFile.downloadUrl))) {
                        controller.sendMessage(3);
                    } else {
                        controller.sendMessage(10);
                    }
                }
            }
        }
        else if (params.downloadType == PluginDownloadType.PATCH_DOWNLOAD_PLUGIN) {
            // The patch branch falls back to a full download and checks only that the URL exists,
            // with no host check.
            if (params.retryCount >= 2 || params.retryCount < 0) {
                controller.sendMessage(8, 105);
            } else {
                params.retryCount++;
                params.downloadType = PluginDownloadType.FULL_DOWNLOAD_PLUGIN;
                ApsFileGroup fileGroup = ApsFileGroups.getGroup(mAppContext, pkgName);
                if (fileGroup.downloadAPSFile == null
                        || TextUtils.isEmpty(fileGroup.downloadAPSFile.downloadUrl)) {
                    controller.sendMessage(3);
                } else {
                    /**
                     * 可以正常重试插件
                     */
                    controller.sendMessage(10);
                }
            }

        } else {
            // The retry type and any other type keep their download type and only raise the count
            // before sending 10.
            if (params.retryCount >= 2 || params.retryCount < 0) {
                controller.sendMessage(8, 105);
            } else {
                params.retryCount++;
                controller.sendMessage(10);
            }
        }
    }

    /**
     * Sends message 3 with any given status codes as its payload.
     */
    private void reportNeedRestart(String pkgName, int...statusList) {
        PluginController controller = InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName);
        controller.sendMessage(3, statusList);
    }

    /**
     * Records and reports event 4, resets the database, cache and state, then cancels the download
     * by the URL taken before the cache was cleared. It reports result 4 last.
     */
    public void onCancelInstall(String pkgName) {
        /*
         * 取消安装，释放所有资源，和数据清除
         */

        /*
         * 删除下载信息，关闭下载任务
         */
        DownloadManager2.getInstance(mAppContext).recordEvent(4, pkgName, "Cancel Install!");
        DownloadManager2.getInstance(mAppContext).reportInstallResult(4, pkgName, "Cancel Install!");
        PluginDownloadManager.DownloadInfo downloadInfo = resetDownloadInfo(pkgName);

        if (downloadInfo != null) {
            DownloadManager.getInstance(mAppContext).cancelTask(downloadInfo.downloadUrl);
        }

        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 4, null);
    }

    /**
     * Returns the info read before clearing, so callers can still use its URL to cancel the task;
     * returns null if none was cached.
     */
    private PluginDownloadManager.DownloadInfo clearDownloadInfoCache(String pkgName) {
        PluginDownloadManager manager = PluginDownloadManager.getInstance(mAppContext);
        PluginDownloadManager.DownloadInfo downloadInfo = manager.getDownloadInfo(pkgName);
        if (downloadInfo != null) {
            PluginDownloadManager.getInstance(mAppContext).clearDownload(downloadInfo);
            if (DebugConfig.isDebug()) {
                Log.d("dyPluginInstallAction", "clearDownloadInfoCache: info=" + downloadInfo.toJsonString());
            }
        }
        return downloadInfo;
    }

    /**
     * Order: database reset, cache clear, install-state reset. The cleared info is passed back for
     * task cancellation.
     */
    private PluginDownloadManager.DownloadInfo resetDownloadInfo(String pkgName) {
        ApsFileDbManager.getInstance(mAppContext).handleReset(pkgName);
        /**
         * 删除下载信息
         */
        PluginDownloadManager.DownloadInfo downloadInfo = clearDownloadInfoCache(pkgName);
        /**
         * 重置安装状态
         */
        InstallStateManager.getInstance(mAppContext).resetInstallState(pkgName);
        return downloadInfo;
    }

    /**
     * Returns null for a missing or empty array. Otherwise only the first code is used: for {105},
     * a StatusResult with statusCode 105 is built and its toString is returned.
     */
    private String formatParams(int...parsedParams) {
        String str = null;
        if (parsedParams == null || parsedParams.length == 0) {
            return str;
        }
        ResultCallback.StatusResult result = new ResultCallback.StatusResult();
        result.statusCode = parsedParams[0];
        str = result.toString();

        return str;

    }

    /**
     * Resets everything, then reports result 2 with the first status code formatted as the
     * payload.
     */
    public void onErrorOver(String pkgName, int...statusList) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeErrorOver: packageName=" + pkgName
                    + "; parsedParams=" + formatParams(statusList));
        }
        resetDownloadInfo(pkgName);
        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 2, formatParams(statusList));
    }



    /**
     * Same path as onInstallSuccess.
     */
    public void onInstallSuccessFinished(String pkgName) {
        onInstallSuccess(pkgName);
    }

    /**
     * 重置安装状态，更新安装失败信息
     */
    public void onRetryOver(String pkgName, int...statusList) {

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeErrorOver: packageName=" + pkgName
                    + "; parsedParams=" + formatParams(statusList));
        }
        PluginStateHolder pluginStateHolder = InstallStateManager.getInstance(mAppContext).getPluginState(pkgName);
        if (pluginStateHolder != null) {
            DownloadManager2.getInstance(mAppContext).recordEvent(pluginStateHolder.installType ==
                    PluginInstallType.SILENT_INSTALL_PLUGIN ? 22 : 21, pkgName, "Download Fail Finally With Retry: "
                    + pluginStateHolder.retryCount + " | Download Type: " + pluginStateHolder.downloadType
                    + " | Download Fail Reason : Retry Times is Maximum");
        }
        resetDownloadInfo(pkgName);
        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 2, formatParams(statusList));
    }

    /**
     * Reports result code 1 with status 201 as the payload after a reset; the payload is what
     * tells it apart from the install-success report, which sends null.
     */
    public void onStatusError(String pkgName) {
        resetDownloadInfo(pkgName);
        ResultCallback.StatusResult result = new ResultCallback.StatusResult();
        result.statusCode = 201;
        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 1, result.toString());
    }

    /**
     * Saves hasDownload=true with checkNetState 3, so if a later onInit reloads this record it
     * sends 31 instead of starting a new download. It then resets the in-memory holder and reports
     * result 2.
     */
    public void onDownloadOver(String pkgName) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeHasDownloadOver: packageName=" + pkgName);
        }
        InstallStateManager.InstallStateInfo stateInfo = new InstallStateManager.InstallStateInfo();
        stateInfo.packageName = pkgName;
        stateInfo.checkNetState = 3;
        stateInfo.needRestart = false;
        stateInfo.hasDownload = true;
        stateInfo.autoPause = false;
        InstallStateManager.getInstance(mAppContext).saveInstallState(pkgName, stateInfo);
        InstallStateManager.getInstance(mAppContext).resetPluginState(pkgName);
        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 2, null);
    }

    /**
     * 强制安装
     * 释放所有资源
     * 刷新安装状态信息
     */

    public void onFrontManualInstall(String pkgName) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeFrontManualInstall: packageName=" + pkgName);
        }
        PluginDownloadManager.DownloadInfo downloadInfo = resetDownloadInfo(pkgName);
        if (downloadInfo != null) {
            DownloadManager.getInstance(mAppContext).cancelTask(downloadInfo.downloadUrl);
        }
        CommonUtils2.newThread(new ResultNotifyTask(pkgName), "executeFrontManualInstall");
        InstallStateManager.getInstance(mAppContext).getStateCallback(pkgName).dispatchMessage(0);
    }

    /**
     * Saves needRestart=true, so a later onInit that reloads this record sends 30 before any other
     * branch, and reports result 3.
     */
    public void onNeedRestartInstall(String pkgName) {
        /**
         * 更新安装参数信息为需要重启状态
         */
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallAction", "executeNeedRestart: packageName=" + pkgName);
        }
        InstallStateManager.InstallStateInfo stateInfo = new InstallStateManager.InstallStateInfo();
        stateInfo.packageName = pkgName;
        stateInfo.checkNetState = 3;
        stateInfo.needRestart = true;
        stateInfo.hasDownload = true;
        stateInfo.autoPause = false;
        InstallStateManager.getInstance(mAppContext).saveInstallState(pkgName, stateInfo);
        InstallStateManager.getInstance(mAppContext).notifyInstallResult(pkgName, 3, null);
    }

    /**
     * Runs on its own thread and waits 500 ms from its start before reporting result 0 and
     * switching the front install to the latest.
     */
    private class ResultNotifyTask implements Runnable {

        private String mPkgName;

        public ResultNotifyTask(String packageName) {
            mPkgName = packageName;
        }

        @Override
        public void run() {
            SystemClock.sleep(500);
            InstallStateManager.getInstance(mAppContext).notifyInstallResult(mPkgName, 0, null);
            FrontInstallManager.getInstance().changeFrontToLatest(mPkgName);
        }

    }

    /**
     * Delayed retry step built with the state holder taken when the task was scheduled. If the
     * download task reports SUCCESS and the file exists and matches its MD5, it sends 0 then 1.
     * Otherwise it returns to retryByDownloadType, which may count another retry.
     */
    private class StateRestoreTask implements Runnable {

        private String mPkgName;
        private PluginStateHolder params;

        public StateRestoreTask(String packageName, PluginStateHolder pluginStateHolder) {
            mPkgName = packageName;
            params = pluginStateHolder;
        }

        public void run() {
            PluginController callback = InstallStateManager.getInstance(mAppContext).getStateCallback(mPkgName);

            PluginDownloadManager.DownloadInfo downloadInfo = PluginDownloadManager.getInstance(mAppContext).getDownloadInfo(mPkgName);

            // All three conditions must hold, and the download info is checked for null first,
            // before the file is read.
            if (downloadInfo != null && DownloadManager.getInstance(mAppContext).getState(downloadInfo.downloadUrl) == DownloadManager.State.SUCCESS &&
                    CommonUtils2.isFileExists(downloadInfo.filePath)) {
                File srcFile = new File(downloadInfo.filePath);
                ApsFileGroup fileGroup = ApsFileGroups.getGroup(mAppContext, mPkgName);
                // The MD5 is checked again here because a file that stays on disk can still be
                // wrong or incomplete; a mismatch retries instead of installing.
                if (srcFile.exists() && CommonUtils2.checkMd5(srcFile, fileGroup.downloadAPSFile.apsFileMd5)) {
                    callback.sendMessage(0);
                    callback.sendMessage(1);
                } else {
                    retryByDownloadType(mPkgName, params);
                }
            } else {
                retryByDownloadType(mPkgName, params);
            }
        }

    }


}
