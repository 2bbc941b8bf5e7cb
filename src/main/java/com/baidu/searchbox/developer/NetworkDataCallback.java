/*
 * Turns the answer of a plugin list fetch into plain text lines and shows them on the plugin
 * center screen. The network layer calls either handleResponse or handleNetException. Each builds
 * a list of strings and passes it to show, which posts the view work to the activity's handler so
 * the result container is only changed on that handler's thread.
 */
package com.baidu.searchbox.developer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.searchbox.plugins.net.PluginListContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the plugin list the network answered (or the failure) in the screen's result section,
 * on the UI thread.
 */
public class NetworkDataCallback extends ResponseCallback2.ResponseCallbackAdapter<PluginListContainer> {
    /**
     * The screen whose handler and result container show() uses, held for as long as the callback
     * lives.
     */
    public final DebugPluginCenterActivity activity;

    public NetworkDataCallback(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(int status, List<ParamPair<String>> headers, PluginListContainer container) {
        // The lines come in a fixed order: status, then version, then one package name per plugin,
        // e.g. status 200, version 3 and plugins a.b and c.d give "status:200", "version:3",
        // "a.b", "c.d".
        List<String> infos = new ArrayList<String>();
        infos.add("status:" + status);
        // A null container or a null plugin list leaves only the lines added so far, so the list
        // always holds at least the status line.
        if (container != null) {
            infos.add("version:" + container.version);
            if (container.getPluginList() != null) {
                for (PluginDownloadInfo info : container.getPluginList()) {
                    infos.add(info.getPackageName());
                }
            }
        }
        show(infos);
    }

    @Override
    public void handleNetException(int status) {
        List<String> infos = new ArrayList<String>();
        infos.add("network error:" + status);
        show(infos);
    }

    private void show(final List<String> infos) {
        DebugPluginCenterActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                LinearLayout container = DebugPluginCenterActivity.getUploadResultContainer(activity);
                // Clears the previous result first, so repeated fetches replace each other instead
                // of stacking.
                container.removeAllViews();
                View view = PluginViewFactory.createInfoView(activity, "网络拉取结果", infos);
                // createInfoView returns null only for a null or empty list, and infos always
                // holds at least one line here.
                if (view != null) {
                    container.addView(view, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
