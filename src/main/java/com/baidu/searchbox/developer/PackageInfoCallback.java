/*
 * Narrows a plugin list answer down to the entries for the plugin screen's own package and shows
 * them as text lines. handleResponse filters the list by package name, and handleNetException
 * reports only the status. Both hand the lines to show, which posts to the activity's handler and
 * replaces the content of the network data section on that handler's thread.
 */
package com.baidu.searchbox.developer;

import android.text.TextUtils;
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
 * Shows what the server answered for the screen's plugin (or the failure) in its network
 * section, on the UI thread.
 */
public class PackageInfoCallback extends ResponseCallback2.ResponseCallbackAdapter<PluginListContainer> {
    public final DebugPluginActivity activity;

    public PackageInfoCallback(DebugPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(int status, List<ParamPair<String>> headers, PluginListContainer container) {
        List<String> infos = new ArrayList<String>();
        infos.add("status:" + status);
        // The package name is read when the answer arrives, not when the callback is built.
        String packageName = DebugPluginActivity.getPluginPackageName(activity);
        // With no container or no list, only the status line is shown.
        if (container != null && container.getPluginList() != null) {
            for (PluginDownloadInfo info : container.getPluginList()) {
                // TextUtils.equals does not throw on null and treats two nulls as equal. For
                // package a.b and a list holding a.b and c.d, the status line is followed by three
                // lines for a.b. Every matching entry adds its own three lines, so duplicates
                // appear twice.
                if (TextUtils.equals(packageName, info.getPackageName())) {
                    infos.add("packageName:" + info.getPackageName());
                    infos.add("title:" + info.getTitle());
                    infos.add("version:" + info.getVersion());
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
        DebugPluginActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                LinearLayout container = DebugPluginActivity.getNetworkDataContainer(activity);
                // Removes the previous answer, so only the latest fetch is shown.
                container.removeAllViews();
                View view = PluginViewFactory.createInfoView(activity, "网络数据", infos);
                // infos always starts with the status line, so a view is returned here whenever
                // the list is non-empty.
                if (view != null) {
                    container.addView(view, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
