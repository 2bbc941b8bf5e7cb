/*
 * Decides when to resume the WebKit kernel download and plugin installs, from a preference flag
 * and the active network type. checkKernelDownload2 reads the kernel_webkit_state preference and
 * runs checkWebkitKernelDownload only when it is true, then schedules a resume of non-manual
 * plugin installs. On Wi-Fi the kernel download resumes through KernelStateRunnable and
 * WebkitResumeDownloadHandler; on another network PluginAlertActivity is started with the
 * continue-download action to ask the user, unless the kernel manager suppresses that alert.
 * checkCommonPluginDownload resumes plugin installs only on Wi-Fi.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BackgroundTaskRunner;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.titan.runtime.Interceptable;

/**
 * 检查内核及插件的下载与安装
 * 
 *
 */
public final class PluginDownloadChecker {
    public static Interceptable $ic;
    /**
     * Logging is on only when AppContextHolder.GLOBAL_DEBUG is true; the & true leaves that value
     * unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG
            & true;

    /**
     * 检查WebKit内核下载，并在后台执行前台安装
     * 
     * @param appContext
     */
    public static void checkKernelDownload2(final Context appContext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35787, null, appContext) == null) {
            final long beginTime = System.currentTimeMillis();
            final Context context = appContext.getApplicationContext();
            // 仅当KERNEL_WEBKIT_STATE为true时才检查WebKit内核下载
            final boolean canUpdateWebkitKernel = DefaultPrefs.getInstance().getBoolean(
                    "kernel_webkit_state", false);//默认是false
            if (DEBUG) {
                Log.e("PluginDownloadChecker",
                        "PluginDownloadChecker.getBoolean(KERNEL_WEBKIT_STATE, "
                                + canUpdateWebkitKernel + ")");
            }
            if (canUpdateWebkitKernel) {
                checkWebkitKernelDownload(context);
            } else {
                if (DEBUG) {
                    Log.d("PluginDownloadChecker",
                            "KERNEL_WEBKITSTATE false not need to download twice");
                }
            }
            // 前台安装
            checkForegroundInstall(context);
            if (DEBUG) {
                Log.i("PluginDownloadChecker",
                        "checkKernelDownload() cost: "
                                + (System.currentTimeMillis() - beginTime) + "ms.");
            }
        }
    }

    /**
     * 在后台调用前台安装
     * 
     * @param context
     */
    private static void checkForegroundInstall(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35788, null, context) == null) {
            // PluginRestartRunnable makes the same resumeInstallToAllWithoutManual(false) call as
            // PluginInstallRunnable, but here it is queued without any network check.
            final PluginRestartRunnable restartRunnable = new PluginRestartRunnable(
                    context);
            BackgroundTaskRunner.execute(restartRunnable,
                    "check_forground_install_plugin");
        }
    }

    /**
     * 在wifi下于后台恢复安装所有非手动安装的插件
     * 
     * @param context
     * @param ignoreIsFirst
     */
    public static void checkCommonPluginDownload(final Context context,
            final boolean ignoreIsFirst) {
        Interceptable interceptable = $ic;
        // ignoreIsFirst is passed only to the hook; the body below never reads it.
        if (interceptable == null || interceptable.invokeLZ(35785, null, context, ignoreIsFirst) == null) {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager logs no net connected, while a null or unavailable active
            // network returns without logging.
            if (connMgr != null) {
                final NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    // The type name is lowercased and then compared ignoring case, so a name such
                    // as WIFI matches; any other type, such as mobile, schedules nothing.
                    if ("wifi".equalsIgnoreCase(netInfo.getTypeName()
                            .toLowerCase())) {
                        // wifi
                        final PluginInstallRunnable installRunnable = new PluginInstallRunnable(
                                context);
                        BackgroundTaskRunner.execute(installRunnable,
                                "check_CommonPluginDownload_state");
                    }
                }
            } else {
                if (DEBUG) {
                    Log.d("PluginDownloadChecker", "no net connected.");
                }
            }
        }
    }

    /**
     * wifi下恢复下载WebKit内核，非wifi下提示用户选择是否下载
     * 
     * @param context
     */
    public static void checkWebkitKernelDownload(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35789, null, context) == null) {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                final NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    if ("wifi".equalsIgnoreCase(netInfo.getTypeName()
                            .toLowerCase())) {
                        // wifi
                        final WebkitResumeDownloadHandler resumeDownloadHandler = new WebkitResumeDownloadHandler(
                                context);
                        final KernelStateRunnable stateRunnable = new KernelStateRunnable(
                                context, resumeDownloadHandler);
                        // KernelStateRunnable fetches the kernel manager on an executor thread and
                        // sends it back to this handler, which resumes the download.
                        TaskExecutor.execute(stateRunnable,
                                "check_WebkitKernelPluginDownload_state");
                    } else {
                        if (DEBUG) {
                            Log.d("PluginDownloadChecker",
                                    "not wifi, let user to choose dowload or not.");
                        }
                        // When the manager suppresses the download alert, nothing happens on a
                        // non-Wi-Fi network.
                        if (!WebViewKernelManager.getInstance(context).isDownloadAlertSuppressed()) {
                            final Intent intent = new Intent(context,
                                    PluginAlertActivity.class);
                            // With this action, confirming in the dialog makes
                            // AlertConfirmListener clear kernel_webkit_state and pass the kernel
                            // manager to handleConfirm.
                            intent.setAction(
                                    "com.baidu.searchbox.kernel.zeus.continuedownload");
                            // FLAG_ACTIVITY_NEW_TASK is required because the context here may be
                            // the application context, not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            } else {
                if (DEBUG) {
                    Log.d("PluginDownloadChecker", "no net connected.");
                }
            }
        }
    }
}
