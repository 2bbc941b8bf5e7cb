/*
 * Handles the outcome of installing the Zeus webkit kernel for CommonIntentService. A checksum
 * error or a non-zero install code clears the shared installing flag, asks the service handler for
 * the failure toast unless the install is silent, deletes the kernel file and resets the plugin
 * state to NOT_DOWNLOAD. On code 0 it marks the kernel as waiting for a restart, enables webkit,
 * notifies that the kernel is installed, deletes the apk only if it sits in the cache directory,
 * and broadcasts success when not silent. Both finish paths mark the install finished.
 */
package com.baidu.searchbox.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.kernels.webview.ZeusInstallHelper;
import com.baidu.searchbox.plugins.state.PluginState;

public class ZeusInstallCallback implements ZeusInstallHelper.InstallListener {
    public final Context context;
    /**
     * Used to decide whether the apk can be deleted after success and in debug logs.
     */
    public final String apkPath;

    public ZeusInstallCallback(CommonIntentService service, Context context, String apkPath) {
        this.service = service;
        this.context = context;
        this.apkPath = apkPath;
    }

    /**
     * Supplies the handler for toast messages and the cache directory for the delete check.
     */
    public final CommonIntentService service;

    @Override
    public void onFileMd5Error() {
        if (CommonIntentService.DEBUG) {
            Log.d("Plugin", "ZeusInstallHelper.onReceivefileMd5Error()");
        }
        // The shared static flag is cleared before anything else, on every exit from this method.
        CommonIntentService.zeusKernelInstalling = false;
        WebViewKernelManager kernelManager = WebViewKernelManager.getInstance(context);
        if (!kernelManager.isSilentInstall()) {
            // Code 3 is the failed-install toast in ServiceMessageHandler.
            CommonIntentService.getHandler(service).
                    sendEmptyMessage(3);
        }
        boolean delResult = kernelManager.deleteKernelFile();
        if (CommonIntentService.DEBUG) {
            Log.d("Plugin", "delelte file=" + apkPath + ": " + delResult);
        }
        // NOT_DOWNLOAD sends the plugin back to the not-downloaded state.
        kernelManager.setPluginState(PluginState.NOT_DOWNLOAD);
    }

    @Override
    public void onInstallStart() {
        if (CommonIntentService.DEBUG) {
            Log.d("Plugin", "ZeusInstallHelper.onInstallStart()");
        }
    }

    @Override
    public void onInstallFinish(int errorCode, String errorMessage) {
        if (CommonIntentService.DEBUG) {
            Log.d("Plugin", "ZeusInstallHelper.onInstalled("
                    + errorCode + ", " + errorMessage + ")");
        }

        CommonIntentService.zeusKernelInstalling = false;
        WebViewKernelManager kernelManager = WebViewKernelManager.getInstance(context);
        // Set on both the success and the failure path.
        kernelManager.setInstallFinished(true);
        // Only error code 0 counts as success; any other value, negative or positive, takes the
        // failure path.
        if (errorCode == 0) {
            // The new kernel takes effect only after a restart.
            kernelManager.setPluginState(PluginState.WAITING_FOR_RESTART);

            BdSailor.getInstance().setWebkitEnable(true);

            WebViewKernelManager.notifyKernelInstalled(service.getApplicationContext());

            // Only an apk under the cache directory is deleted, e.g. cacheDir/zeus.apk; an apk
            // elsewhere is kept after success.
            if (apkPath.startsWith(service.getCacheDir().getAbsolutePath())) {
                kernelManager.deleteKernelFile();
            }

            if (!kernelManager.isSilentInstall()) {
                Intent regSuccIntent =
                        new Intent("com.baidu.searchbox.plugin.webkit.installed");
                regSuccIntent.setPackage(context.getPackageName());
                context.sendBroadcast(regSuccIntent);
            }
        } else {
            if (!kernelManager.isSilentInstall()) {
                CommonIntentService.getHandler(service).
                        sendEmptyMessage(3);
            }

            // On failure the kernel file is deleted wherever it lives, unlike the cache-only rule
            // on success.
            boolean delResult = kernelManager.deleteKernelFile();
            if (CommonIntentService.DEBUG) {
                Log.d("Plugin", "delelte file=" + apkPath + ": " + delResult);
            }
            kernelManager.setPluginState(PluginState.NOT_DOWNLOAD);
        }
    }
}
