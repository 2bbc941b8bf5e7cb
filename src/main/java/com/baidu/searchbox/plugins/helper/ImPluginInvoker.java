package com.baidu.searchbox.plugins.helper;

import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens chats, consults and light-app pages of the IM plugin ("com.baidu.sumeru.implugin").
 * Each call sends its arguments as JSON to the plugin and reports the plugin's result code (0 on
 * success) to the callback.
 */
public final class ImPluginInvoker {
    private static final String IM_PLUGIN = "com.baidu.sumeru.implugin";
    private static final String FROM = "searchbox";

    /**
     * Told the result code of an IM plugin call: 0 on success.
     */
    public interface PluginInvokeCallback {
        void onResult(int code);
    }

    private ImPluginInvoker() {
    }

    /**
     * Whether the IM plugin is installed.
     */
    public static boolean isPluginReady() {
        return PluginInvoker.getAppContext() != null
                && PluginCache.getInstance(IM_PLUGIN).getInstallVersion(PluginInvoker.getAppContext()) > 0;
    }

    public static void startChat(String uid, String name, int type, PluginInvokeCallback callback) {
        startChatWithListeners(uid, name, type, callback, null);
    }

    public static void startChatWithListeners(String uid, String name, int type, PluginInvokeCallback callback,
            InvokeListener[] listeners) {
        send("startIMPlugin", chatParams(uid, name, type), new ForwardingResultCallback(callback), listeners);
    }

    /**
     * Removes the messages of a chat.
     */
    public static void clearMessages(String uid, String name, int type, PluginInvokeCallback callback) {
        send("clearMessages", chatParams(uid, name, type), new ForwardingResultCallback(callback), null);
    }

    /**
     * Opens the consult chat of a light app.
     */
    public static void invokeConsult(String appId, PluginInvokeCallback callback) {
        send("startConsult", appParams(appId), new GuardedResultCallback(callback), null);
    }

    /**
     * Opens the IM page of a light app.
     */
    public static void invokePlugin(String appId, PluginInvokeCallback callback) {
        send("startLightApp", appParams(appId), new GuardedResultCallback(callback), null);
    }

    private static JSONObject chatParams(String uid, String name, int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("title", name);
            json.put("msgtype", String.valueOf(type));
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    private static JSONObject appParams(String appId) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", appId);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    private static void send(String action, JSONObject params, InvokeCallback callback, InvokeListener[] listeners) {
        if (params == null) {
            callback.onResult(-1, null);
            return;
        }
        PluginInvoker.invokePlugin(PluginInvoker.getAppContext(), IM_PLUGIN, action, FROM, params.toString(),
                callback, listeners);
    }
}
