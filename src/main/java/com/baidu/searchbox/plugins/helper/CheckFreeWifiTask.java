/*
 * A task that asks the wifi plugin to check for free networks, passing an empty JSON object and
 * the source tag; WifiPluginManager queues it with a worker-thread status, and
 * CheckFreeWifiCallback reads back from and errorView to decide what to show.
 */
package com.baidu.searchbox.plugins.helper;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

import org.json.JSONObject;

public final class CheckFreeWifiTask extends Task {
    private final Context context;
    final String from;
    final View errorView;
    public CheckFreeWifiTask(Task.RunningStatus status, Context context, String from , View errorView) {
        super(status);

        this.context = context;
        this.from = from;
        this.errorView = errorView;
    }

    @Override public TaskArgs onExecute(TaskArgs source) {

        JSONObject jsonObject = new JSONObject();
        PluginInvoker.invokePlugin(
                context, "com.dianxinos.optimizer.plugin.wifimgr",
                "wifimgr_check_free_wifi", from , jsonObject.toString(),
                new CheckFreeWifiCallback(this), null
        );

        // The incoming arguments are passed on unchanged.
        return source;
    }


}
