package com.baidu.searchbox.safeurl;

import android.content.Context;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

public class PluginLaunchCallback implements InvokeCallback {

    public final SafeUrlManager manager;
    public final Context context;
    public final String pluginAction;
    public final String pluginParams;
    public final InvokeCallback resultCallback;

    public PluginLaunchCallback(SafeUrlManager manager, Context context, String pluginAction, String pluginParams, InvokeCallback resultCallback) {
        this.manager = manager;
        this.context = context;
        this.pluginAction = pluginAction;
        this.pluginParams = pluginParams;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(int statusCode, String result) {
        // The safeurl plugin is invoked with the stored action and params only when this callback
        // reports status 0. On any other status resultCallback receives that status and result.
        if (statusCode == 0) {
            PluginInvoker.invokePlugin(context, "com.baidu.search.plugins.safeurl",
                    pluginAction, "searchbox:", pluginParams, null, resultCallback,
                    null, 0, null);
        } else if (resultCallback != null) {
            resultCallback.onResult(statusCode, result);
        }
    }
}
