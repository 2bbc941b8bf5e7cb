/*
 * Handles the install button of the uninstalled-state row. A click first turns off silent
 * download. If the plugin has a stored download URI, its row gets the two column values below, and
 * the download client prepares it, clears its task and registers a DownloadStateListener. The
 * plugin state is then moved, or the row rebound, depending on the current state.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.DownloadStateListener;
import com.baidu.searchbox.plugins.PluginView;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.titan.runtime.Interceptable;

public class InstallClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final UninstalledStateBinder binder;
    public final Context context;
    public final WebViewKernelManager plugin;
    public final PluginView pluginView;

    public InstallClickListener(UninstalledStateBinder uninstalledStateBinder, Context context, WebViewKernelManager webViewKernelManager, PluginView pluginView) {
        this.binder = uninstalledStateBinder;
        this.context = context;
        this.plugin = webViewKernelManager;
        this.pluginView = pluginView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if ($ic == null || $ic.invokeL(35951, this, view) == null) {
            WebViewKernelManager.getInstance(this.context).setSilentDownloadEnabled(false);
            DownloadClient downloadClient = DownloadClient.getInstance(this.context, this.context.getPackageName());
            Uri uri = this.plugin.getUri();
            // With no stored URI there is no download record to adjust, so control goes straight
            // to the state checks.
            if (uri != null) {
                if (AbstractPlugin.DEBUG) {
                    Log.d("SilentDownload", "set  COLUMN_ALLOWED_NETWORK_TYPES default value");
                }
                ContentValues contentValues = new ContentValues();
                // Both values are written directly into the download's content-provider row at the
                // plugin URI; allowed_network_types is stored as 0.
                contentValues.put("is_public_api", (Boolean) false);
                contentValues.put("allowed_network_types", (Integer) 0);
                ContentResolver contentResolver = this.context.getContentResolver();
                // A failed update is rethrown only when AbstractPlugin.DEBUG is set. Otherwise it
                // is ignored, and the download is still prepared and listened to.
                try {
                    contentResolver.update(uri, contentValues, null, null);
                } catch (RuntimeException e2) {
                    if (AbstractPlugin.DEBUG) {
                        throw e2;
                    }
                }
                // Prepare, clear task and register run in this order on the same URI, and a fresh
                // DownloadStateListener is attached for this plugin.
                downloadClient.prepareDownload(this.context, uri);
                downloadClient.clearDownloadTask(uri);
                downloadClient.registerListener(this.context, uri, new DownloadStateListener(this.context, this.plugin));
            }
            PluginState state = this.plugin.getState();
            // In DOWNLOADED, a file that is ready to install rebinds the row to the INSTALLING
            // view at once. Otherwise the state goes back to DOWNLOADING.
            if (PluginState.DOWNLOADED == state) {
                if (this.plugin.isReadyToInstall()) {
                    this.plugin.mapStateToViewState(PluginState.INSTALLING).bindView(this.pluginView);
                    return;
                } else {
                    this.plugin.updateState(PluginState.DOWNLOADING);
                    return;
                }
            }
            // WAITING_FOR_RESTART, INSTALLED and INSTALLING only rebind the row for that same
            // state. Every other state, for example NOT_DOWNLOAD or DOWNLOAD_PAUSED, moves to
            // DOWNLOADING.
            if (PluginState.WAITING_FOR_RESTART != state && PluginState.INSTALLED != state && PluginState.INSTALLING != state) {
                this.plugin.updateState(PluginState.DOWNLOADING);
            } else {
                this.plugin.mapStateToViewState(state).bindView(this.pluginView);
            }
        }
    }
}
