/*
 * Gives plugins one shared view of the BoxAccountManager account. The getters read the current
 * session values, and login and logout are labelled with a native plugin source. The plugin's own
 * login-status listeners are wrapped in adapters; a map keeps each one so that it can be
 * unregistered later. SMS login calls answer at once with a failure JSON. release unregisters
 * every adapter and drops the singleton.
 */
package com.baidu.android.app.account.plugin;

import android.content.Context;
import android.os.Bundle;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.searchbox.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The account as plugins see it. The plugin host calls these methods by name (component id 2);
 * results that cross the process go as strings: "0" for a successful login, else the error code.
 */
public final class AccountPluginManager {

    /**
     * This field is created lazily by getInstance and cleared by release. Both methods are
     * synchronized on the class, so they cannot interleave.
     */
    private static AccountPluginManager sInstance;

    /**
     * The application context is kept, so the singleton does not hold on to the activity that
     * first asked for it.
     */
    private final Context mContext;

    /**
     * Each plugin listener maps to the adapter that was registered with BoxAccountManager. Removal
     * needs that same adapter object, and the map also blocks registering one plugin listener
     * twice.
     */
    private final Map<LoginManager.LoginStatusChangedListener, BoxAccountManager.AccountStatusChangedListener>
            mListeners = new HashMap<>();

    private AccountPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AccountPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountPluginManager(context);
        }
        return sInstance;
    }

    public static synchronized void release() {
        if (sInstance != null) {
            // Every adapter is unregistered before the map is cleared, so plugin listeners are not
            // called after release. The next getInstance builds a fresh instance.
            for (BoxAccountManager.AccountStatusChangedListener listener : sInstance.mListeners.values()) {
                sInstance.getManager().removeLoginStatusChangedListener(listener);
            }
            sInstance.mListeners.clear();
            sInstance = null;
        }
    }

    /**
     * The manager is looked up on every call, not cached.
     */
    private BoxAccountManager getManager() {
        return BoxAccountManagerFactory.getBoxAccountManager(mContext);
    }

    public boolean isLogin() {
        return getManager().isLogin();
    }

    public String getUserId() {
        return getManager().getSession(BoxAccount.ACCOUNT_UID);
    }

    public String getBduss() {
        return getManager().getSession(BoxAccount.ACCOUNT_BDUSS);
    }

    public String getDisplayName() {
        return getManager().getSession(BoxAccount.ACCOUNT_DISPLAYNAME);
    }

    public String getPToken() {
        return getManager().getSession(BoxAccount.ACCOUNT_PTOKEN);
    }

    public String getSToken() {
        return getManager().getSession(BoxAccount.ACCOUNT_STOKEN);
    }

    public void addLoginStatusChangedListener(final LoginManager.LoginStatusChangedListener listener) {
        // A null listener and an already registered listener are both ignored, so one removal
        // undoes any number of adds.
        if (listener == null || mListeners.containsKey(listener)) {
            return;
        }
        BoxAccountManager.AccountStatusChangedListener boxListener = new BoxAccountManager.AccountStatusChangedListener() {
            @Override
            public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
                listener.onLoginStatusChanged(oldStatus, newStatus);
            }
        };
        mListeners.put(listener, boxListener);
        getManager().addLoginStatusChangedListener(boxListener);
    }

    public void removeLoginStatusChangedListener(LoginManager.LoginStatusChangedListener listener) {
        // For an unknown listener, remove returns null and nothing is unregistered.
        BoxAccountManager.AccountStatusChangedListener boxListener = mListeners.remove(listener);
        if (boxListener != null) {
            getManager().removeLoginStatusChangedListener(boxListener);
        }
    }

    /**
     * Both login overloads use this same source item: a LOGIN action with "native" and "plugin".
     */
    private static LoginParams pluginLoginParams() {
        return new LoginParams.Builder().setLoginSrc(
                new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "plugin")).build();
    }

    public void login(PluginLoginParams params) {
        getManager().login(mContext, pluginLoginParams());
    }

    /**
     * The int result code reaches the plugin as its decimal string; for example, a code of 0
     * becomes "0". With a null listener the login still starts, and its result is dropped.
     */
    public void login(PluginLoginParams params, final OnPluginLoginResultListener listener) {
        getManager().login(mContext, pluginLoginParams(), new BoxAccountManager.OnLoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                if (listener != null) {
                    listener.onResult(String.valueOf(resultCode));
                }
            }
        });
    }

    public void logout() {
        logout(null);
    }

    /**
     * Every logout from a plugin carries a LOGOUT source item with "native" and "plugin".
     */
    public void logout(PluginLogoutParams params) {
        getManager().logout(new LogoutParams.Builder().setLogoutSrc(
                new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native", "plugin")).build());
    }

    /**
     * SMS login needs the passport server, which is not reachable from this build.
     */
    public void smsLogin(String phone, String code, OnPluginSmsLoginListener listener) {
        // The listener is called synchronously, before smsLogin returns, with the same result as
        // offlineResult.
        if (listener != null) {
            listener.OnLoginResult(offlineResult());
        }
    }

    public void smsLoginGetDynamicPwd(String phone, OnPluginGetDynamicPwdListener listener) {
        if (listener != null) {
            listener.OnGetDynamicPassword(offlineResult());
        }
    }

    /**
     * Builds a one-key JSON object whose "errno" is BoxAccountManager.RESULT_FAILURE, and returns
     * its text.
     */
    private static String offlineResult() {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", BoxAccountManager.RESULT_FAILURE);
        } catch (JSONException e) {
            // not reached: the key is not null
        }
        return json.toString();
    }

    /**
     * Receives the login result code as a decimal string.
     */
    public interface OnPluginLoginResultListener {
        void onResult(String result);
    }

    public interface OnPluginGetDynamicPwdListener {
        void OnGetDynamicPassword(String result);
    }

    public interface OnPluginSmsLoginListener {
        void OnLoginResult(String result);
    }

    public interface OnBindPhoneListener {
        void onResult(String result);
    }

    public interface OnPluginGetBoxAccountListener {
        void onResult(Bundle bundle);
    }

    public interface IPluginLivenessRecogCallback {
        void onCallback(Bundle bundle);
    }

    public interface OnPluginGetTplStokenCallback {
        void onCallback(int errNo, String stoken);
    }

    public interface OnPluginSafeFacadeCallback {
        void onCallback(int what, int errNo);
    }
}
