/*
 * Loads plugin invocation settings through DebugPanelView.loadPluginInfoJson and calls the plugin
 * method they name. A null object shows a toast and stops the click. The package and method names
 * are required, and the other fields fall back to defaults. PluginInvokeArgs packs the optional
 * values together with fixed ones, and PluginInvoker then runs the call with the application
 * context.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.plugins.PluginInvokeArgs;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    读取 plugin_infor.json 中的插件调用信息并调起插件
 */
public class PluginInfoInvokeListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PluginInfoInvokeListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46759, this, v) != null) {
            return;
        }
        JSONObject mPluginInfoJson = DebugPanelView.loadPluginInfoJson();
        // A null object means the file is absent or failed to parse, as the toast says; the
        // handler returns without invoking anything.
        if (mPluginInfoJson == null) {
            ToastBuilder.makeText(
                    host.mContext.getApplicationContext(),
                    "plugin_infor.json文件不存在或解析错误").setDuration(3).show();
            return;
        }
        try {
            // getString throws JSONException when package_name or method_name is missing, which
            // jumps to the catch and skips the invocation.
            String pluginId = mPluginInfoJson.getString("package_name");
            String methodName = mPluginInfoJson.getString("method_name");
            // Optional fields use fallbacks: params and website_url become empty strings, app_id
            // becomes null, and both flags default to false.
            String params = mPluginInfoJson.optString("params", "");
            String url = mPluginInfoJson.optString("website_url", "");
            String appId = mPluginInfoJson.optString("app_id", null);

            // from, isAppIdEncode and env are fixed here rather than read from the JSON.
            String from = "web";
            boolean isAppIdEncode = false;
            int env = 2;
            boolean appIsVip = mPluginInfoJson.optBoolean("app_is_vip", false);
            boolean isNewPage = mPluginInfoJson.optBoolean("use_new_window", false);

            Object[] packedArgs = PluginInvokeArgs.packArgs(
                    url, appId, from, appIsVip, isNewPage, isAppIdEncode, env, null);

            // The invocation uses the application context, not the panel context, with the fixed
            // "searchbox:" argument and the packed arguments last.
            PluginInvoker.invokePlugin(AppContextHolder.getAppContext(), pluginId, methodName, "searchbox:", params, null, null, null, 0, packedArgs);
        } catch (JSONException e) {
            // The stack trace is printed only when DebugPanelView.DEBUG is true; otherwise a
            // missing required field fails silently.
            if (DebugPanelView.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
