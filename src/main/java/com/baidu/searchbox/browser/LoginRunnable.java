/*
 * Starts an account login for a web page and reports the outcome to the page's JavaScript. run
 * takes the activity held by the JS interface, builds login parameters from the page's source tag
 * and OAuth JSON, and registers a listener. That listener forwards the result code and the page's
 * callback name to sendResultToJS.
 */
package com.baidu.searchbox.browser;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.ILoginResultListener;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.clickrank.StatisticsHelper;

import org.json.JSONObject;

public class LoginRunnable implements Runnable {

    public final LoginManagerJavaScriptInterface jsInterface;
    public final String source;
    public final JSONObject oauthParams;
    public final String callback;

    public LoginRunnable(LoginManagerJavaScriptInterface jsInterface, String source, JSONObject oauthParams, String callback) {
        this.jsInterface = jsInterface;
        this.source = source;
        this.oauthParams = oauthParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(jsInterface.mActivity);
        // The login source is tagged "webview_baidu_" plus source, e.g. "news" gives
        // "webview_baidu_news"; the OAuth object is passed as its JSON text.
        LoginParams loginParams = new LoginParams.Builder()
                .setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                        "native", "webview_baidu_" + source))
                .setOauthParam(oauthParams.toString())
                .build();
        accountManager.login(jsInterface.mActivity, loginParams,
                new ILoginResultListener() {

                    @Override
                    public void onResult(int resultCode) {
                        // callback names the page function that is to receive resultCode.
                        jsInterface.sendResultToJS(resultCode, callback);
                    }
                });
        // Logged right after login is called, whatever the login's result.
        StatisticsHelper.onEvent(jsInterface.mActivity, "016606", "0");
    }
}
