/*
 * Network response callback that starts a background download of the WebView kernel plugin.
 * handleResponse passes the reply to downloadPluginFromResponse, which scans the command result
 * for a link entry. For that entry it stores the MD5 and version on WebViewKernelManager, queues
 * the file through the manager's DownloadClient and attaches a DownloadStateListener. Network
 * errors and missing responses are only logged, and only in debug builds.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.parser.NetParser;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.DownloadStateListener;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.List;

public class SilentDownloadHandler extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final Context context;
    public final WebViewKernelManager plugin;
    /**
     * In the shown code this flag appears only in the debug log line written when a download
     * begins.
     */
    public final boolean silent;

    public SilentDownloadHandler(WebViewKernelManager webViewKernelManager, boolean z, Context context) {
        this.plugin = webViewKernelManager;
        this.silent = z;
        this.context = context;
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter, com.baidu.searchbox.net.request.ResponseCallback2
    public void handleNetException(int i) {
        if (($ic == null || $ic.invokeI(36003, this, i) == null) && AbstractPlugin.DEBUG) {
            Log.d("SilentDownload", "silentdownload handleNetException");
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter, com.baidu.searchbox.net.request.ResponseCallback2
    public void handleNoResponse(int i, List list) {
        // A missing response logs the same message as a network exception, and nothing else
        // happens.
        if (($ic == null || $ic.invokeIL(36004, this, i, list) == null) && AbstractPlugin.DEBUG) {
            Log.d("SilentDownload", "silentdownload handleNetException");
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter, com.baidu.searchbox.net.request.ResponseCallback2
    public void handleResponse(int i, List list, Object obj) {
        // The response object is cast to NetResponse without a check, so any other type throws
        // ClassCastException.
        downloadPluginFromResponse(i, list, (NetResponse) obj);
    }

    public void downloadPluginFromResponse(int i, List<ParamPair<String>> list, NetResponse netResponse) {
        if ($ic != null && $ic.invokeCommon(36002, this, new Object[]{Integer.valueOf(i), list, netResponse, null}) != null) {
            return;
        }
        NetCommandResult commandResult = netResponse.getCommandResult();
        // A null or empty command result ends handling with no state change.
        if (commandResult == null || commandResult.isEmpty()) {
            return;
        }
        Iterator<FunctionCodeSource> it = commandResult.iterator();
        while (it.hasNext()) {
            // Each item is cast to NetParser.LinkEntry, and only entries whose rel equals "link",
            // ignoring case, are acted on.
            NetParser.LinkEntry linkEntry = (NetParser.LinkEntry) it.next();
            if ("link".equalsIgnoreCase(linkEntry.getRel())) {
                // If the MD5 cannot be persisted, the entry is skipped and the loop moves on.
                if (!this.plugin.persistMd5(linkEntry.getMd5())) {
                    if (AbstractPlugin.DEBUG) {
                        Log.i("Plugin", "can not persistence md5: " + linkEntry.getMd5());
                    }
                } else {
                    String value = linkEntry.getValue();
                    // An empty URL also skips the entry. The first entry with a persisted MD5 and
                    // a non-empty URL ends the loop, whether or not queuing succeeds.
                    if (!TextUtils.isEmpty(value)) {
                        this.plugin.setVersion(commandResult.getVersion());
                        if (AbstractPlugin.DEBUG) {
                            Log.d("Plugin", "version=" + commandResult.getVersion() + ",url=" + value);
                        }
                        this.plugin.beginDownload();
                        if (AbstractPlugin.DEBUG) {
                            Log.d("SilentDownload", "webkit begin downloading....silent?:" + this.silent);
                        }
                        DownloadClient downloadHelper = this.plugin.getDownloadHelper();
                        // Hidden, without notification, over Wi-Fi only, silent.
                        Uri enqueue = downloadHelper.download(value, this.plugin.getDownloadFileName(), null, false, false, true, true, null);
                        // Only a non-null queue URI is stored, gets a listener bound to
                        // WebViewKernelManager.getCurrentInstance(), and turns silent download and
                        // install pending on. A null URI returns after only the version and
                        // beginDownload have taken effect.
                        if (enqueue != null) {
                            this.plugin.setUri(enqueue);
                            downloadHelper.registerListener(this.context, enqueue, new DownloadStateListener(this.context, WebViewKernelManager.getCurrentInstance()));
                            this.plugin.setSilentDownloadEnabled(true);
                            this.plugin.setInstallPending(true);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }
}
