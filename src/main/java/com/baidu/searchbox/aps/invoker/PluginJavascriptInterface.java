/*
 * Turns JSON option strings from script calls into plugin install, installed-version queries and
 * plugin invocations. invokePlugin parses a callback-names object into one InvokeCallback and a
 * deduplicated InvokeListener array, parses the options into InvokeParams, lets the subclass add
 * its own parsed data, then hands everything to PluginInvoker. Results and progress go back to
 * script only through the abstract onResultInHost and onProgressInHost. A missing package name is
 * reported as "0" for install, "-1" for a version query and status -1 for invoke, and only when a
 * callback name was given.
 */
package com.baidu.searchbox.aps.invoker;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript bridge for installing, querying and invoking plugins.
 * Subclasses forward results and progress to the named script callbacks
 * in {@link #onResultInHost(String, String)} and {@link #onProgressInHost(String, String)}.
 */
public abstract class PluginJavascriptInterface {

    public static final String TAG = "PluginJavascriptInterface";

    /**
     * Holds the fields read from the invoke options JSON; flag defaults to 0 when absent, and the
     * two-argument parseInvokePluginOptionsInHost may change any field before PluginInvoker reads
     * them.
     */
    public static class InvokeParams {
        public String packageName;
        public String methodName;
        public String params;
        public String from;
        public int flag;
    }

    /**
     * An empty name yields null, so PluginInvoker gets no callback; otherwise each result is
     * wrapped by createInvokePluginResult and sent to the named script function.
     */
    private InvokeCallback createInvokeCallback(String callbackName) {
        return TextUtils.isEmpty(callbackName) ? null : new InvokeCallback() {

            final private PluginJavascriptInterface host = PluginJavascriptInterface.this;

            @Override
            public void onResult(int status, String result) {
                host.onResultInHost(callbackName, host.createInvokePluginResult(status, result));
            }
        };
    }

    /**
     * Builds {"status_code":status,"data":result}; data is left out when result is null, so
     * onResult(-1, null) gives {"status_code":-1}.
     */
    final String createInvokePluginResult(int status, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status_code", status);
            if (result != null) {
                jsonObject.put("data", result);
            }
        } catch (JSONException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Empty names are dropped and duplicates merged through the set, so ["a","","a","b"] gives two
     * listeners, in HashSet order rather than input order. The array is only assigned after the
     * whole JSON array is read, so empty input or any parse error returns null.
     */
    private InvokeListener[] createInvokeListenerArray(String listenersJson) {
        InvokeListener[] result = null;
        if (!TextUtils.isEmpty(listenersJson)) {
            try {
                JSONArray jsonArray = new JSONArray(listenersJson);
                Set<String> callbackNames = new HashSet<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String callbackName = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(callbackName)) {
                        callbackNames.add(callbackName);
                    }
                }
                result = new InvokeListener[callbackNames.size()];
                int index = 0;
                for (final String callbackName : callbackNames) {
                    result[index++] = new InvokeListener() {

                        final private PluginJavascriptInterface host = PluginJavascriptInterface.this;

                        @Override
                        public String onExecute(String result) {
                            // Progress text goes to script unchanged; returning null gives the
                            // plugin no reply.
                            host.onProgressInHost(callbackName, result);
                            return null;
                        }
                    };

                }
            } catch (JSONException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void installPlugin(String packageName, long version) {
        // Installation is started without a listener, so no completion is ever reported to script.
        TargetActivatorProxy.doInstall(PluginManager.getAppContext(), packageName, version, null);
    }

    public void installPlugin(String installPluginOptions) {
        installPlugin(installPluginOptions, null);
    }

    /**
     * Empty options do nothing, not even calling the callback. On success the callback is never
     * called; it is used only to report a missing or unreadable "package_name" as "0".
     */
    public void installPlugin(String installPluginOptions, String callbackName) {
        String packageName = null;
        long version = -1;
        if (!TextUtils.isEmpty(installPluginOptions)) {
            try {
                JSONObject jsonObject = new JSONObject(installPluginOptions);
                packageName = jsonObject.getString("package_name");
                // A missing "version" becomes -1, which is passed on to the installer as is.
                version = jsonObject.optLong("version", -1l);
            } catch (JSONException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(callbackName)) {
                    onResultInHost(callbackName, "0");
                }
            } else {
                installPlugin(packageName, version);
            }
        }
    }

    /**
     * Reports the installed version of "package_name" as a decimal string, or "-1" when the name
     * is missing or the JSON fails; empty options produce no callback at all.
     */
    public void getInstalledPluginVersion(String installPluginOptions, String callbackName) {
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "getInstalledPluginVersion: options=" + installPluginOptions);
            Log.d(TAG, "getInstalledPluginVersion: callback=" + callbackName);
        }
        String packageName = null;
        if (!TextUtils.isEmpty(installPluginOptions)) {
            try {
                JSONObject object = new JSONObject(installPluginOptions);
                packageName = object.getString("package_name");
            } catch (JSONException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(callbackName)) {
                    onResultInHost(callbackName,"-1");
                }
            } else {
                long version = PluginInstallManager.getInstance(PluginManager.getAppContext()).getInstalledVersion(packageName);
                if (BaseConfiger.isDebug()) {
                    Log.d(TAG, "getInstalledPluginVersion: version=" + version);
                }
                if (!TextUtils.isEmpty(callbackName)) {
                    onResultInHost(callbackName, String.valueOf(version));
                }
            }
        }
    }

    /**
     * Default does nothing; it runs after the abstract overload so a subclass can adjust
     * packageName, methodName, params, from or flag before the call.
     */
    protected void parseInvokePluginOptionsInHost(String options, InvokeParams result) {
    }

    protected abstract Object[] parseInvokePluginOptionsInHost(String options);

    public void invokePlugin(String invokePluginOptions) {
        invokePlugin(invokePluginOptions, null);
    }

    /**
     * callbackNames looks like {"callback":"done","listeners":["p1","p2"]}; optString turns a
     * nested array into its JSON text, so listeners may be given as an array or as a string
     * holding one. A bad callbackNames object leaves both callback and listeners null, but the
     * invoke still goes ahead.
     */
    public void invokePlugin(String invokePluginOptions, String callbackNames) {
        if (!TextUtils.isEmpty(invokePluginOptions)) {
            InvokeCallback invokeCallback = null;
            InvokeListener[] invokeListeners = null;
            if (!TextUtils.isEmpty(callbackNames)) {
                try {
                    JSONObject jsonObject = new JSONObject(callbackNames);
                    String callbackName = jsonObject.optString("callback");
                    String listeners = jsonObject.optString("listeners");
                    invokeCallback = createInvokeCallback(callbackName);
                    invokeListeners = createInvokeListenerArray(listeners);
                } catch (JSONException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            // If parsing fails partway, fields read before the error keep their values; the
            // emptiness check below then decides whether to proceed.
            final InvokeParams result = new InvokeParams();
            try {
                JSONObject jsonObject = new JSONObject(invokePluginOptions);
                result.packageName = jsonObject.getString("package_name");
                result.methodName = jsonObject.getString("method_name");
                result.params = jsonObject.optString("params");
                result.from = jsonObject.optString("from");
                result.flag = jsonObject.optInt("flag", 0);
            } catch (JSONException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            }
            // Both package_name and method_name are required; without either, the callback gets
            // status -1 and nothing is invoked.
            if (TextUtils.isEmpty(result.packageName) || TextUtils.isEmpty(result.methodName)) {
                if (invokeCallback != null) {
                    invokeCallback.onResult(-1, null);
                }
            } else {
                // The abstract parse runs first and its array is passed through untouched as the
                // last argument to PluginInvoker.
                Object[] parsedOptions = parseInvokePluginOptionsInHost(invokePluginOptions);
                parseInvokePluginOptionsInHost(invokePluginOptions, result);
                PluginInvoker.invokePlugin(PluginManager.getAppContext(), result.packageName,
                        result.methodName, result.from, result.params, null, invokeCallback,
                        invokeListeners, result.flag, parsedOptions);
            }
        }
    }

    /**
     * Receives the callback name and the text to deliver: JSON from createInvokePluginResult for
     * invokes, plain numbers for install and version queries.
     */
    protected abstract void onResultInHost(String jsCallbackFunc, String resultJson);

    /**
     * Receives a listener name and the raw progress text for each onExecute.
     */
    protected abstract void onProgressInHost(String jsProgressFunc, String progressJson);
}
