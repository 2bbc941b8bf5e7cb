/*
 * Handles the positive button of the plugin alert dialog, picking its action from the string
 * PluginAlertActivity.getAlertAction returns. The kernel-restart action marks the WebView kernel
 * INSTALLED and restarts the app. Any other action goes to PluginAlertActivity.handleConfirm,
 * which gets a kernel manager only for the continue-download action. The result is then set to
 * RESULT_OK; onClick first offers the call to the static $ic hook and runs its body only when no
 * hook is set or the hook returns null.
 */
package com.baidu.searchbox.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

/**
 * OK接口 {@code android.content.DialogInterface.OnClickListener}
 * 
 *
 */
public class AlertConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final PluginAlertActivity alertActivity;

    public AlertConfirmListener(final PluginAlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means the click was handled there, so nothing below
        // runs, not even setResult.
        if (interceptable == null || interceptable.invokeLI(35770, this, dialog, which) == null) {
            Context context = alertActivity.getApplicationContext();
            // Stays null unless the action is continue-download, so handleConfirm receives null
            // for every other non-restart action.
            WebViewKernelManager webViewKernelManager = null;
            if ("com.baidu.searchbox.kernel.restart"
                    .equals(PluginAlertActivity.getAlertAction(alertActivity))) {
                // The kernel is marked INSTALLED before restartWithFlags is called, so the state
                // change comes ahead of the restart.
                WebViewKernelManager.getInstance(alertActivity.getApplicationContext())
                        .setState(PluginState.INSTALLED);
                // 直接重启
                AppRestarter.restartWithFlags(alertActivity, true, true);
            } else {
                if ("com.baidu.searchbox.kernel.zeus.continuedownload"
                        .equals(PluginAlertActivity.getAlertAction(alertActivity))) {
                    if (PluginAlertActivity.DEBUG) {
                        Log.d("PluginAlertActivity",
                                "continue to download webkit kenerl plugin.");
                    }
                    webViewKernelManager = WebViewKernelManager.getInstance(context);
                    // Clears kernel_webkit_state, the flag
                    // PluginDownloadChecker.checkKernelDownload2 reads (default false) to decide
                    // whether to run the WebKit kernel check, so that check is skipped while the
                    // flag stays false.
                    DefaultPrefs.getInstance().putBoolean(
                            "kernel_webkit_state", false);
                    if (PluginAlertActivity.DEBUG) {
                        Log.e("PluginAlertActivity",
                                "PluginAlertActivity.putBoolean(KERNEL_WEBKIT_STATE, false)");
                    }
                }
                PluginAlertActivity.handleConfirm(alertActivity, webViewKernelManager, true);
            }
            // Reached after either branch, including after the restart call returns.
            alertActivity.setResult(Activity.RESULT_OK);
        }
    }

}
