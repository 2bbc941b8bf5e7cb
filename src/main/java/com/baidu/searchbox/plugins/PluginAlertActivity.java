package com.baidu.searchbox.plugins;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;

/**
 * Asks the user about the web kernel plugin, by the intent's action: continue its download over a
 * mobile network ("com.baidu.searchbox.kernel.zeus.continuedownload"), or restart the app to use
 * the installed kernel ("com.baidu.searchbox.kernel.restart"). The screen closes with the dialog.
 */
public class PluginAlertActivity extends BaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private String mAction;

    public static String getAlertAction(PluginAlertActivity activity) {
        return activity.mAction;
    }

    /** The user confirmed: resumes the kernel download when a manager is given, then closes if asked. */
    public static void handleConfirm(PluginAlertActivity activity, WebViewKernelManager manager, boolean finish) {
        if (manager != null) {
            Context context = activity.getApplicationContext();
            TaskExecutor.execute(new KernelStateRunnable(context, new WebkitResumeDownloadHandler(context)),
                    "check_WebkitKernelPluginDownload_state");
        }
        if (finish) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAction = getIntent() != null ? getIntent().getAction() : null;
        boolean restart = "com.baidu.searchbox.kernel.restart".equals(mAction);
        new AlertDialog.Builder(this)
                .setMessage(restart ? R.string.plugin_alert_kernel_restart : R.string.plugin_alert_kernel_download)
                .setPositiveButton(android.R.string.ok, new AlertConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new AlertResultListener(this))
                .setOnDismissListener(new AlertDismissListener(this))
                .show();
    }
}
