/*
 * Runs when the user confirms cancelling the kernel download in the dialog built by
 * PluginViewBinder.CancelClickListener. It cancels the download at the plugin's stored Uri, clears
 * the kernel_webkit_state preference and resets the plugin version to "0".
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.preference.DefaultPrefs;

/**
 * Default click listener for canceling downloading parts.
 *
 */
public class CancelConfirmListener implements DialogInterface.OnClickListener {

    public final PluginViewBinder.CancelClickListener cancelListener;
    public final FragmentActivity activity;

    public CancelConfirmListener(PluginViewBinder.CancelClickListener cancelListener, FragmentActivity activity) {
        this.cancelListener = cancelListener;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebViewKernelManager plugin = WebViewKernelManager.getInstance(activity);
        // The Uri is the one most recently stored through plugin.setUri, for example by
        // PluginVersionHandler when it starts a download.
        plugin.getDownloadHelper().cancelDownload(plugin.getUri());
        // Written false here; pausing in PluginViewBinder.toggleDownloading writes it true.
        DefaultPrefs.getInstance().putBoolean("kernel_webkit_state", false);
        if (AbstractPlugin.DEBUG) {
            Log.e("DownloadingStateInvalidater",
                    "DownloadingStateInvalidater.putBoolean(KERNEL_WEBKIT_STATE, false)");
        }
        plugin.setVersion("0");
    }

}
