/*
 * Receives the reply to the kernel version request made by PluginViewBinder.bindView and turns it
 * into either a started download or a delayed state refresh. A usable link element sets the plugin
 * version and registers the plugin with PluginManager2. It then starts the download into the
 * "zeus" plugins directory, attaches both the plugin listener and the binder's progress listener
 * to the new Uri, and shows the downloading row. Network errors, empty replies, an errmsg element
 * or a download that returns no Uri all show a toast and ask the binder to refresh the state two
 * seconds later.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.parser.element.ParsedElement;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginDownloadListener;
import com.baidu.searchbox.plugins.PluginManager2;

import java.util.List;

/**
 * Handles the network response for fetching the latest version of kernels.
 *
 */
public class PluginVersionHandler extends ResponseCallbackAdapter {

    public final PluginViewBinder owner;
    public final Context context;
    public final WebViewKernelManager plugin;

    public PluginVersionHandler(PluginViewBinder owner, Context context, WebViewKernelManager plugin) {
        this.owner = owner;
        this.context = context;
        this.plugin = plugin;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(int resultCode, List paramList, Object response) {
        // The raw callback passes an untyped list and an Object, and the response is cast to
        // NetResponse; any other type throws ClassCastException.
        handleVersionResponse(resultCode, paramList, (NetResponse) response);
    }

    @Override
    public void handleNetException(int type) {
        ToastBuilder.makeText(context, R.string.http_error).show();
        owner.scheduleStateRefresh(plugin);
    }

    @Override
    public void handleNoResponse(int resultCode, List paramList) {
        ToastBuilder.makeText(context, R.string.http_error).show();
        owner.scheduleStateRefresh(plugin);
    }

    public void handleVersionResponse(int resultCode, List<ParamPair<String>> paramList,
            NetResponse response) {
        NetCommandResult commandResult = response.getCommandResult();
        // Stays false unless a download actually starts or the server sends an error message;
        // false falls through to the generic no-response handling.
        boolean handled = false;
        if (null != commandResult && !commandResult.isEmpty()) {
            for (FunctionCodeSource f : commandResult) {
                ParsedElement pe = (ParsedElement) f;
                // Elements are checked in order. A link that is empty or rejected by isValidUrl is
                // skipped and the loop moves on, so a later link or errmsg can still be used.
                if ("link".equalsIgnoreCase(pe.getTag())) {
                    String url = pe.getValue();
                    if (!TextUtils.isEmpty(url) && plugin.isValidUrl(url)) {
                        plugin.setVersion(commandResult.getVersion());
                        if (AbstractPlugin.DEBUG) {
                            Log.d("Plugin", "version=" + commandResult.getVersion()
                                    + ",url=" + url);
                        }
                        // The version is set and the plugin registered before the download is
                        // attempted, so both remain in effect even if the download below returns
                        // no Uri.
                        PluginManager2.getInstance(context).addPlugin(plugin);
                        plugin.prepareDownload();
                        DownloadClient downloadHelper = plugin.getDownloadHelper();
                        Uri uri = downloadHelper.download(url, AbstractPlugin.getPluginsDir(context, "zeus"),
                                plugin.getFileName());
                        // A null Uri ends the loop with handled still false, so the user gets the
                        // http_error toast and a delayed state refresh.
                        if (null == uri) {
                            break;
                        }
                        plugin.setUri(uri);
                        // Both listeners go on the same Uri: one built for the plugin, and the
                        // binder's shared listener that redraws the progress widgets.
                        downloadHelper.addListener(context, uri,
                                new PluginDownloadListener(context, plugin));
                        downloadHelper.addListener(context, uri, owner.getDownloadListener());
                        owner.showDownloadingView();

                        handled = true;
                        break;
                    }
                } else if ("errmsg".equalsIgnoreCase(pe.getTag())) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), pe.getValue()).show();
                    owner.scheduleStateRefresh(plugin);

                    handled = true;
                    break;
                }
            }
        }
        if (!handled) {
            handleNoResponse(resultCode, paramList);
        }
    }
}
