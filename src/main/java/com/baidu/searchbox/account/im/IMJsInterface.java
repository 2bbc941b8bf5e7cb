/*
 * A JavaScript bridge that lets a web page start a chat, or launch one of two other apps, and
 * reports the outcome back to the page. A chat call parses its JSON options into shared fields
 * (jsCallback, mUK, from, name) and decrypts the uk. It then either starts the chat plugin or
 * begins login, depending on the account state. Replies reach the page through onJsCallback, which
 * runs on the UI thread. Toasts go through static helpers, so the static invokeImplugin path can
 * use them without an instance.
 */
package com.baidu.searchbox.account.im;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.sociality.star.chat.ImChatInvokeListener;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.searchbox.util.Utility;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMJsInterface extends BaseJavaScriptInterface implements NoProGuard {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static int INVOKE_SUCESS = 1;
    public static int INVOKE_FAIL = 0;

    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_message";
    public static final String TAG = "IMJsInterface";

    /**
     * These fields hold per-request state written by initParams. Each chat call overwrites them,
     * and loginToChat reads jsCallback afterwards, so it always holds the latest request's
     * callback.
     */
    public String jsCallback;
    public String mUK;
    public String from;
    public String name;
    public BoxAccountManager mLoginManager;
    public BdSailorWebView mBdSailorWebView;

    /**
     * 当前是否已经登录
     */
    public boolean isLogin() {
        // Fetches the account manager again on every check instead of relying on the one from the
        // constructor, so mLoginManager is replaced as a side effect.
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        return mLoginManager.isLogin();
    }

    public IMJsInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
        mBdSailorWebView = webView;
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
    }

    @JavascriptInterface
    public String chat(final String string, final String callback) {
        if (DEBUG) {
            Log.i(TAG, "IMJsInterface#chat, string =" + string);
            Log.i(TAG, "IMJsInterface#chat, callback =" + callback);
        }
        new JsLogger(mLogContext).setAction("chat")
                .addParam("options", string)
                .addParam("callback", callback)
                .log();
        // Returns "1" only once the options parse with a non-empty uk; the chat or login outcome
        // reaches the page later through the callback. For example, '{"uk":""}' shows an error
        // toast and returns "0".
        String resultCallback = "0";
        if (initParams(string, callback)) {
            // The uk from the page is decrypted with the fixed prefix; invokeChat receives the
            // decrypted value, and mUK keeps it.
            mUK = SocialCrypto.getSocialDecrypt(mUK, "baiduuid_");
            if (isLogin()) {
                invokeChat(mUK, name, jsCallback);
            } else {
                loginToChat();
            }
            resultCallback = "1";
        }
        return resultCallback;
    }

    @JavascriptInterface
    public String mqq(final String string, final String callback) {
        Log.i(TAG, "mqq");
        // retBool becomes true if any launcher entry matched. The page gets "0" for a match and
        // "1" for none, while the method itself always returns "0".
        boolean retBool = false;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(mainIntent, 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(packageManager));
        // Every launcher activity whose package contains the fixed text is started, so a package
        // with two launcher entries starts two activities. Sorting by display name only sets the
        // order in which they start.
        for (ResolveInfo resolveInfo : appList) {
            String pak = resolveInfo.activityInfo.packageName;
            String cls = resolveInfo.activityInfo.name;
            if (pak.contains("com.tencent.mobileqq")) {
                retBool = true;
                Log.i(TAG, "pak =" + pak);
                Log.i(TAG, "cls =" + cls);
                ComponentName componetName = new ComponentName(pak, cls);
                Intent action = new Intent();
                action.setComponent(componetName);
                // NEW_TASK is required here because mContext is not guaranteed to be an Activity.
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(action);
            }
        }
        onJsCallback(callback, retBool ? "0" : "1");
        return "0";
    }

    @JavascriptInterface
    public String wechat(final String string, final String callback) {
        Log.i(TAG, "wechat");
        boolean retBool = false;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(mainIntent, 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(packageManager));
        // Uses the same search and the same callback codes as mqq, but matches a different package
        // text.
        for (ResolveInfo resolveInfo : appList) {
            String pak = resolveInfo.activityInfo.packageName;
            String cls = resolveInfo.activityInfo.name;
            if (pak.contains("om.tencent.mm")) {
                Log.i(TAG, "pak =" + pak);
                Log.i(TAG, "cls =" + cls);
                retBool = true;
                ComponentName componetName = new ComponentName(pak, cls);
                Intent action = new Intent();
                action.setComponent(componetName);
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(action);
            }
        }
        onJsCallback(callback, retBool ? "0" : "1");
        return "0";
    }

    private boolean initParams(final String string, final String callback) {
        boolean isOk = false;
        // jsCallback is stored before validation, so even a rejected request replaces the previous
        // callback.
        jsCallback = callback;
        JSONObject jsonObject = JsonUtils.parseJSONObject(string);
        if (jsonObject == null) {
            // 参数不合法
            toastError(null);
        } else {
            // 获取用户Key
            mUK = jsonObject.optString("uk");
            from = jsonObject.optString("from");
            name = jsonObject.optString("name");
            // optString yields "" for missing keys, so only an absent or empty uk fails; from and
            // name may stay empty.
            if (TextUtils.isEmpty(mUK)) {
                toastError(null);
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * 调起星聊天窗口
     *
     * @param userKey  用户的uk
     * @param callback 回调
     */
    final void invokeChat(final String userKey, final String name, final String callback) {
        // The outcome arrives asynchronously in InvokeChatCallback, which is given this interface
        // and the page callback.
        ImPluginInvoker.startChat(userKey, name, 0,
                new InvokeChatCallback(this, callback));
    }

    private void loginToChat() {
        if (DEBUG) {
            Log.d(TAG, "loginToChat");
        }
        LoginParams loginParams = new LoginParams.Builder()
                .setLoginSrc(new UserxHelper.UserAccountActionItem(
                        UserxHelper.UserAccountAction.LOGIN, "native", "star")).
                        build();
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        // The IM login listener is registered before login starts. A cancelled login clears it
        // again in the result listener below.
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).setImLoginCallback(new LoginStateListener(this));
        mLoginManager.login(AppContextHolder.getAppContext(), loginParams, new BoxAccountManager.OnLoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                // login cancelled: drop the pending IM login callback
                if (resultCode == -2) {
                    ImSdkManager.getInstance(AppContextHolder.getAppContext()).setImLoginCallback((ImSdkManager.ImLoginCallback) null);
                }
            }
        });
        // Reports ret=1 to the page immediately after starting login, without waiting for the
        // login result.
        onInvokeImpluginCallback(jsCallback, INVOKE_SUCESS);
    }

    /**
     * Starts a chat with the uk, the given callback string and the code 11, attaching one
     * ImChatInvokeListener. Because it is static, it touches no instance state and sends nothing
     * back to a page.
     */
    public static void invokeImplugin(final String uk, final String callback) {
        if (DEBUG) {
            Log.d(TAG, "invokeImplugin mUK:" + uk);
        }
        InvokeListener[] listener = {new ImChatInvokeListener()};
        ImPluginInvoker.startChatWithListeners(uk, callback, 11,
                new InvokeImpluginToastCallback(), listener);
    }

    public static void toastError(String msg) {
        // A null or empty msg falls back to the generic operation error string. The toast is
        // posted through Utility.runOnUiThread, so callers on the bridge thread can use this
        // method.
        if (TextUtils.isEmpty(msg)) {
            msg = AppContextHolder.getAppContext().getResources().getString(R.string.imsdk_op_error);
        }
        Utility.runOnUiThread(new ToastRunnable(msg));
    }

    /**
     * 弹出吐司
     */
    public static void showToast(String msg) {
        // Unlike toastError, this posts straight to a main-looper Handler and applies no default
        // text.
        new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(msg));
    }

    final void onInvokeImpluginCallback(final String callback, int ret) {
        // Builds {"params":{"ret":ret}}, so ret 1 gives {"params":{"ret":1}}, and passes its
        // string to onJsCallback. If a put throws, the partly built object is still sent.
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("ret", ret);
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onJsCallback(callback, all.toString());
    }

    private void onJsCallback(final String callback, final String text) {
        // Without a web view the callback is dropped silently, and the drop is logged only in
        // debug builds.
        if (mBdSailorWebView == null) {
            if (DEBUG) {
                Log.d(TAG, " onJsCallback with webView null");
            }
            return;
        }
        // The reply is posted through Utility.runOnUiThread because bridge methods are invoked off
        // the UI thread.
        Runnable runnable = new JsCallbackRunnable(this, callback, text);
        Utility.runOnUiThread(runnable);
    }

    /**
     * Carries one message to Utility.showToast; toastError creates it only after the default text
     * has been applied.
     */
    static class ToastRunnable implements Runnable {

        public String mMsg = null;

        public ToastRunnable(String msg) {
            mMsg = msg;
        }

        @Override
        public void run() {
            Utility.showToast(AppContextHolder.getAppContext(), mMsg);
        }
    }
}
