/*
 * React Native bridge module exposing account operations to JavaScript: login status, account
 * details, login and logout. Each bridge method obtains the account manager, creating it on demand
 * when initialize() has not yet set it. Each settles its promise through the inherited resolve and
 * reject helpers. getAccountInfo reads the account either from the manager's cache or through an
 * asynchronous lookup. Both paths end in convertJSONAndNotify, which builds the JSON result sent
 * back to JavaScript.
 */
package com.baidu.searchbox.reactnative.modules;

import android.util.Log;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.reactnative.modules.util.RNPromiseMsgHelper;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供登录相关 API
 */
public class RNSearchBoxAccountModule extends RNSearchBoxAbsModule {

    /**
     * Gates debug logging and stack-trace printing in this module; it is copied from the runtime's
     * global flag.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public static final String TAG = "RNSearchBoxAccount";
    /**
     * Returned by getName(), so JavaScript reaches this module on the bridge under this string.
     */
    public static final String RN_SEARCH_BOX_ACCOUNT = "RNSearchBoxAccount";

    /**
     * Shared by every bridge method. It is normally set in initialize(), and each method
     * re-fetches it when still null, so calls that arrive earlier do not dereference null.
     */
    public BoxAccountManager mBoxAccountManager;

    public RNSearchBoxAccountModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
        mBoxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(
                AppContextHolder.getAppContext().getApplicationContext());
    }

    /**
     * 获取登陆模块名的值
     *
     * @return RN_SEARCH_BOX_ACCOUNT
     */
    @Override
    public String getName() {
        return RN_SEARCH_BOX_ACCOUNT;
    }

    /**
     * 是否登陆
     *
     * @param promise
     */
    @ReactMethod
    public void isLogin(Promise promise) {
        if (mBoxAccountManager == null) {
            mBoxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(
                    AppContextHolder.getAppContext().getApplicationContext());
        }
        // Resolves with a plain boolean rather than the JSON object that getAccountInfo returns.
        positiveNotifyByPromise(promise, mBoxAccountManager.isLogin());
    }

    /**
     * 获取用户信息，比如isLogin, bduss, name, portrait等。注意，该接口无法确保获取到name
     * 参数:{useCache:true}
     *
     * @param params
     * @param promise
     */
    @ReactMethod
    public void getAccountInfo(String params, final Promise promise) {
        if (DEBUG) {
            Log.d(TAG, "getAccountInfo() " + params);
        }

        if (mBoxAccountManager == null) {
            mBoxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(
                    AppContextHolder.getAppContext().getApplicationContext());
        }

        try {
            // params must be JSON object text such as {"useCache":true}; malformed text throws
            // JSONException and is rejected below with code "201".
            JSONObject paramsObj = new JSONObject(params);
            // optBoolean yields false when the key is absent, so "{}" takes the asynchronous path
            // rather than the cached one.
            boolean useCache = paramsObj.optBoolean("useCache");

            if (useCache) {
                // Cached path: reads the manager's current account synchronously and settles the
                // promise before returning.
                convertJSONAndNotify(promise, mBoxAccountManager, mBoxAccountManager.getBoxAccount());
            } else {
                // Asynchronous path: the promise is settled later, from whichever listener
                // callback the manager invokes.
                mBoxAccountManager.getBoxAccount(
                        12,
                        new BoxAccountManager.OnGetBoxAccountListener() {
                            @Override
                            public void onSuccess(BoxAccount account) {
                                if (DEBUG) {
                                    Log.d(TAG, "onSuccess() account "
                                            + (account != null ? account.toString() : null));
                                }
                                convertJSONAndNotify(promise, mBoxAccountManager, account);
                            }

                            @Override
                            public void onFailed(int errCode) {
                                if (DEBUG) {
                                    Log.d(TAG, "onFailed errCode: " + errCode);
                                }
                                // An error code of -1 is not rejected. It is passed on as a null
                                // account, so convertJSONAndNotify resolves a logged-out result,
                                // or rejects with "301" if the manager still reports a login.
                                if (errCode == -1) {
                                    convertJSONAndNotify(promise, mBoxAccountManager, null);
                                } else {
                                    // Any other failure code is rejected with "301", with the
                                    // numeric code as the message, e.g. errCode 5 gives message
                                    // "5".
                                    negativeNotifyByPromise(promise,
                                            "301",
                                            String.valueOf(errCode));
                                }
                            }
                        });
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            negativeNotifyByPromise(promise, "201",
                    RNPromiseMsgHelper.truncateExceptionTrace(e));
        }
    }

    /**
     * Builds {"isLogin":…,"info":{"bduss":…,"name":…,"portrait":…}} and resolves the promise with
     * it. A logged-out call with a null account gives isLogin false and three empty strings. JSON
     * errors are rejected with "201".
     */
    final void convertJSONAndNotify(Promise promise, BoxAccountManager boxAccountManager,
                                    BoxAccount account) {
        try {
            // A null account is accepted only when the manager says no user is logged in; logged
            // in with no account is rejected with "301".
            if (account == null && boxAccountManager.isLogin()) {
                Log.d(TAG, "convertJSONAndNotify accountJSON is null");
                negativeNotifyByPromise(promise, "301", "account is null");
                return;
            }
            JSONObject accountJSON = new JSONObject();
            // isLogin is read from the manager again, not inferred from the account, so a non-null
            // account can still be reported with isLogin false.
            accountJSON.put("isLogin", boxAccountManager.isLogin());

            JSONObject accountInfoJSON = new JSONObject();
            accountInfoJSON.put("bduss", account != null ? account.bduss : "");
            // The name field comes from displayname, which may be empty even for a logged-in user.
            accountInfoJSON.put("name", account != null ? account.displayname : "");
            accountInfoJSON.put("portrait", account != null ? account.portrait : "");
            accountJSON.put("info", accountInfoJSON);
            positiveNotifyByPromise(promise, accountJSON);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            negativeNotifyByPromise(promise, "201",
                    RNPromiseMsgHelper.truncateExceptionTrace(e));
        }
    }

    /**
     * 登陆
     *
     * @param params
     * @param promise
     */
    @ReactMethod
    public void login(String params, final Promise promise) {
        try {
            JSONObject loginJSON = new JSONObject(params);
            // optString gives "" when src is missing, so the login source tag becomes just
            // "rn_baidu_".
            String srcJSON = loginJSON.optString("src");

            // Any non-zero third_login value enables third-party login; a missing key reads as 0,
            // which means false.
            boolean thirdLogin = loginJSON.optInt("third_login") != 0;

            final LoginParams loginParams = new LoginParams.Builder().setLoginSrc(
                    new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                            "native",
                            "rn_baidu_" + srcJSON)).setThirdLogin(thirdLogin).build();

            if (mBoxAccountManager == null) {
                mBoxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(
                        AppContextHolder.getAppContext().getApplicationContext());
            }
            // The promise is resolved from the result listener: result code 0 gives true and any
            // other code gives false. It is rejected only when params are malformed.
            mBoxAccountManager.login(AppContextHolder.getAppContext(), loginParams,
                    new BoxAccountManager.OnLoginResultListener() {
                        @Override
                        public void onResult(int resultCode) {
                            boolean isLoginSuccess = resultCode == 0;
                            positiveNotifyByPromise(promise, isLoginSuccess);
                        }
                    });
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            negativeNotifyByPromise(promise, "201",
                    RNPromiseMsgHelper.truncateExceptionTrace(e));
        }
    }

    /**
     * 登出
     *
     * @param params
     * @param promise
     */
    @ReactMethod
    public void logout(String params, Promise promise) {
        try {
            JSONObject logoutJSON = new JSONObject(params);
            // As in login, a missing src yields the tag "rn_baidu_".
            String srcJSON = logoutJSON.optString("src");

            final LogoutParams logoutParams = new LogoutParams.Builder().setLogoutSrc(
                    new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT,
                            "native",
                            "rn_baidu_" + srcJSON)).build();
            if (mBoxAccountManager == null) {
                mBoxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(
                        RNRuntime.getAppContext().getApplicationContext());
            }
            mBoxAccountManager.logout(logoutParams);
            // Resolves true as soon as logout() returns, without any callback confirming the
            // logout.
            positiveNotifyByPromise(promise, true);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            negativeNotifyByPromise(promise, "201",
                    RNPromiseMsgHelper.truncateExceptionTrace(e));
        }
    }
}
