/*
 * Builds JSON requests for an instant-messaging plugin and hands them to PluginInvoker, either to
 * open a chat or to open an info page. Each public method first offers its arguments to the shared
 * $ic hook, and runs its own body only when no hook is set or the hook returns null. invokeChat
 * passes a null source to invokeChatWithSource, so both chat entry points send the same payload
 * shape.
 */
package com.baidu.searchbox.plugins.helper;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class CambrianPluginHelper {
    /**
     * Static hook checked at the start of every method; it starts as null, so the method bodies
     * run normally.
     */
    public static Interceptable $ic = null;
    /**
     * Only gates the Log calls; it does not change what is sent to the plugin.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public static void invokeChat(String paId, String title, InvokeCallback callback, InvokeListener[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(35654, null, new Object[]{paId, title, callback, listeners}) == null) {
            if (DEBUG) {
                Log.i("CambrianPluginHelper", "invokeChat paId:" + paId + ",title:" + title);
            }
            // A null invokeSource passed to JSONObject.put removes that key instead of storing it,
            // so this payload carries only paid, title and msgtype.
            invokeChatWithSource(paId, title, null, callback, listeners);
        }
    }

    public static void invokeChatWithSource(String paId, String title, String invokeSource, InvokeCallback callback, InvokeListener[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(35655, null, new Object[]{paId, title, invokeSource, callback, listeners}) == null) {
            if (DEBUG) {
                Log.i("CambrianPluginHelper", "invokeChat paId:" + paId + ",title:" + title);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("paid", paId);
                jsonObject.put("title", title);
                jsonObject.put("invokeSource", invokeSource);
                // The message type is sent as the string "80", not as a JSON number.
                jsonObject.put("msgtype", String.valueOf(80));
                // The callback and listeners are handed straight to PluginInvoker, so results
                // reach the caller through them rather than as a return value.
                PluginInvoker.invokePlugin(AppContextHolder.getAppContext(), "com.baidu.sumeru.implugin", "startIMPlugin", "searchbox", jsonObject.toString(), callback, listeners);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("CambrianPluginHelper", "invokeChat e:" + e);
                }
            }
        }
    }

    public static void invokePageInfo(String paId, String title, InvokeCallback callback, InvokeListener[] listeners) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(35656, null, new Object[]{paId, title, callback, listeners}) == null) {
            if (DEBUG) {
                Log.i("CambrianPluginHelper", "invokePageInfo paid:" + paId);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("paid", paId);
                jsonObject.put("title", title);
                // Uses the same plugin and source tag as the chat call but a different method
                // name, and the payload has no msgtype or invokeSource.
                PluginInvoker.invokePlugin(AppContextHolder.getAppContext(), "com.baidu.sumeru.implugin", "invokeInfoPage", "searchbox", jsonObject.toString(), callback, listeners);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("CambrianPluginHelper", "invokeChat e:" + e);
                }
            }
        }
    }
}
