/*
 * Exposes static entry points that plugins call through the host app to open an IM consultation
 * for a light app and to check a light app against a plugin's whitelist. consultToIM pulls the app
 * id from JSON and hands it to the IM plugin. If no account is signed in, it first logs in to the
 * IM SDK. A per-plugin, per-app and per-user counter in SharedPreferences tracks how many times
 * the subscribe dialog has been shown. The key depends on the account that is signed in at each
 * call.
 */
package com.baidu.searchbox.plugin.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.imsdk.ImSdkManager.LoginCallback2;
import com.baidu.searchbox.plugins.PluginControl;
import com.baidu.searchbox.plugins.annotation.PluginAccessable;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker.PluginInvokeCallback;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.searchbox.plugins.utils.WhitelistUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LightAppPluginManager implements NoProGuard {

    /**
     * Equal to AppContextHolder.GLOBAL_DEBUG, since the AND with true changes nothing; it gates
     * every log call here.
     */
    public static final boolean DEBUG = true & AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "LightAppPluginManager";

    private LightAppPluginManager() {
    }

    /**
     * isAuthorized is reported alongside result so the caller can tell a failed subscription apart
     * from a missing authorization.
     */
    public static interface SubscribeListener extends NoProGuard {
        public void onSubscribeFinished(boolean result, boolean isAuthorized);
    }

    public static interface UnSubscribeListener extends NoProGuard {
        public void onUnSubscribeFinished(boolean result);
    }

    /**
     * 请求接口，与IM进行会话
     * 
     * @param paramJson
     *            必需包含appid
     * @param listener
     *            会话请求结果监听器，false则会话会启动失败
     */
    @PluginAccessable(methodName = "consultToIM", paramClasses = { String.class, ConsultListener.class })
    public static void consultToIM(String paramJson, final ConsultListener listener) {
        final String appId;
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            // getString throws JSONException when "appid" is absent, so a missing id takes the
            // failure path below.
            appId = jsonObject.getString("appid");
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e(TAG, "advisory jsonException paramJson:" + paramJson);
            }
            // The listener gets false and the method returns before any login or IM call is made.
            listener.onConsultResult(false);
            return;
        }

        final Context appContext = AppContextHolder.getAppContext();

        // Collapses the IM plugin's integer result into a boolean: only code 0 counts as success.
        final PluginInvokeCallback callback = new PluginInvokeCallback() {
            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    listener.onConsultResult(true);
                } else {
                    listener.onConsultResult(false);
                }
            }
        };

        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(appContext);
        // A signed-in box account goes straight to the consultation; otherwise the IM SDK login
        // must succeed first.
        if (accountManager.isLogin()) {
            ImPluginInvoker.invokeConsult(String.valueOf(appId), callback);
        } else {
            ImSdkManager manager = ImSdkManager.getInstance(AppContextHolder.getAppContext());
            manager.login(new LoginCallback2() {
                @Override
                public void onLoginResult(int resultCode) {
                    // Only login code 0 proceeds to the consultation. Any other code reports false
                    // without reaching the IM plugin.
                    if (resultCode == 0) {
                        ImPluginInvoker.invokeConsult(String.valueOf(appId), callback);
                    } else {
                        listener.onConsultResult(false);
                    }
                }
            });
        }
    }

    /**
     * Name of the SharedPreferences file that holds the dialog-show counters, one int per key
     * built by getCountTag.
     */
    public static final String SP_SUBSCRIBE_DIALOG_SHOW = "light_app_subscribe_dialog_show";

    private static int getSubscribeDialogShowCount(String appId, String pluginId) {
        SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences(SP_SUBSCRIBE_DIALOG_SHOW,
                Context.MODE_PRIVATE);
        String key = getCountTag(appId, pluginId);
        // 默认是0次
        int count = sp.getInt(key, 0);
        return count;
    }

    private static void countSubscribeDialogShow(String appId, String pluginId) {
        // Empty ids leave the counter untouched rather than writing a key such as "_".
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pluginId)) {
            return;
        }
        // 存在sp中
        String key = getCountTag(appId, pluginId);
        Context appContext = AppContextHolder.getAppContext();
        SharedPreferences sp = appContext.getSharedPreferences(SP_SUBSCRIBE_DIALOG_SHOW, Context.MODE_PRIVATE);
        // Read, increment and write are not atomic, so concurrent callers could both write the
        // same count. commit() writes synchronously on the calling thread.
        int count = sp.getInt(key, 0);
        count = count + 1;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, count);
        editor.commit();
    }

    /**
     * Builds the counter key so each signed-in user counts separately.
     */
    private static String getCountTag(String appId, String pluginId) {
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder
                .getAppContext());
        String uid = null;
        if (accountManager != null) {
            BoxAccount account = accountManager.getBoxAccount();
            if (account != null) {
                uid = account.uid;
            }
        }
        // Example: pluginId "p" and appId "a" give "p_a", or "p_a_7" when the account uid is "7".
        // Anonymous users share the uid-less key.
        String countTag = pluginId + "_" + appId;
        if (!TextUtils.isEmpty(uid)) {
            countTag += "_" + uid;
        }
        return countTag;
    }

    /**
     * Receives true only when the IM plugin returns result code 0 for the consultation.
     */
    public static interface ConsultListener extends NoProGuard {
        public void onConsultResult(boolean result);
    }

    /**
     * Returns false for empty ids, an unknown plugin, an empty stored list or malformed JSON. Only
     * a successful whitelist match yields true.
     */
    private static boolean checkPluginAndAppId(String appId, String pluginId) {
        boolean result = false;
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(pluginId)) {
            JSONArray jsonArray = null;
            try {
                List<String> cardWhitelist = new ArrayList<String>();
                PluginDownloadInfo downloadInfo = PluginControl.getInstance(AppContextHolder.getAppContext())
                        .getPluginInfo(pluginId);
                if (downloadInfo != null) {
                    // The string returned by getCacheDir is parsed here as a JSON array of
                    // whitelist entries. Each element is read as a string.
                    String cardWhitelisStr = downloadInfo.getCacheDir();
                    if (!TextUtils.isEmpty(cardWhitelisStr)) {
                        jsonArray = new JSONArray(cardWhitelisStr);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            cardWhitelist.add(jsonArray.getString(i));
                        }
                        // The match rule itself lives in WhitelistUtils.isInWhitelist and is
                        // applied to the whole list.
                        result = WhitelistUtils.isInWhitelist(appId, cardWhitelist);
                    } else {
                        if (DEBUG) {
                            Log.d(TAG, "cardWhitelistStr is null.");
                        }
                    }
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "plugin is null.");
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
