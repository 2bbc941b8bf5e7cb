package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.invoker.PluginJavascriptInterface;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.plugins.PluginInvokeArgs;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's way into plugins. A plugin that a page opens may ask for a URL to be opened in a new
 * window; the caller's PluginInvokeCallback is told. Results go back to the page's named script
 * functions through the result callback, on the UI thread.
 */
public class SearchBoxPluginJavascriptInterface extends PluginJavascriptInterface {

    /** Told when an invoked plugin asks for a URL in a new window. */
    public interface PluginInvokeCallback {
        void onNewWindowOpenUrl(String url);
    }

    /** Runs a page's JavaScript function with the given argument list. */
    public interface JsCallback {
        void callJsFunction(String function, String params);
    }

    /** Runs the page's script functions that results and progress are given to. */
    public final JsCallback mResultCallback;

    public SearchBoxPluginJavascriptInterface(JsCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    private static Context getContext() {
        return AppContextHolder.getAppContext();
    }

    /** Gives the page's named function the result; nothing when no function is named. */
    @Override
    public void onResultInHost(String jsCallbackFunc, String resultJson) {
        if (mResultCallback != null && !TextUtils.isEmpty(jsCallbackFunc)) {
            Utility.runOnUiThread(new JsCallbackRunnable(this, mResultCallback, jsCallbackFunc, resultJson));
        }
    }

    @Override
    protected void onProgressInHost(String jsProgressFunc, String progressJson) {
        onResultInHost(jsProgressFunc, progressJson);
    }

    /**
     * The host's part of the invoke options (the page's URL, app id, vip and new-window flags),
     * packed as PluginInvokeArgs.
     */
    @Override
    protected Object[] parseInvokePluginOptionsInHost(String options) {
        try {
            JSONObject json = new JSONObject(options);
            return PluginInvokeArgs.packArgs(json.optString("website_url", ""), json.optString("app_id", null),
                    "web", json.optBoolean("app_is_vip", false), json.optBoolean("use_new_window", false),
                    false, 2, null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Tells the page, under the package's name, that its call passed the check. */
    static void notifyResult(SearchBoxPluginJavascriptInterface jsInterface, String packageName, String result) {
        jsInterface.onResultInHost(packageName, result);
    }

    /** Opens the plugin; the page hears "0" when it opened, else "-1". */
    void handleOpenPlugin(String pluginId, String callback) {
        Object[] args = PluginInvokeArgs.packArgs(pluginId, null, null, false, false, false, 1, null);
        int code = TargetActivatorProxy.loadTargetAndRun(getContext(), pluginId, 0, args);
        onResultInHost(callback, code == 0 ? "0" : "-1");
    }

    /** Installs the plugin's latest version; the page hears the install's result code. */
    void handleUpdatePlugin(String pluginId, final String callback) {
        TargetActivatorProxy.doInstall(getContext(), pluginId, -1L, new PluginInstallCallback() {
            @Override
            public void onResult(String packageName, int resultCode, String message) {
                onResultInHost(callback, String.valueOf(resultCode));
            }
        });
    }

    /** Asks the plugin to close itself; the page hears the invoke status. */
    void handleClosePlugin(String pluginId, String callback) {
        invoke(pluginId, "closePlugin", callback);
    }

    /** Asks the plugin to send its GMV log; the page hears the invoke status. */
    void handleSendGMVLog(String pluginId, String callback) {
        invoke(pluginId, "sendGMVLog", callback);
    }

    private void invoke(String pluginId, String method, final String callback) {
        PluginInvoker.invokePlugin(getContext(), pluginId, method, "web", null, new InvokeCallback() {
            @Override
            public void onResult(int status, String result) {
                onResultInHost(callback, String.valueOf(status));
            }
        }, null);
    }
}
