/*
 * Lets page JavaScript start card binding through the object Bdbox_android_bdwallet. bindCard logs
 * the call, turns the JSON option string into a map, and passes it to WalletManager.doBind with a
 * callback object that holds the JavaScript callback name. Results come back through
 * notifyCallback. It accepts only a dotted JavaScript identifier as the name, builds a
 * "javascript:" script, and runs it on the UI thread when a web view is set. bindCard logs with
 * whatever context setReuseLogContext last set, and that context is null before the first call.
 */
package com.baidu.searchbox.wallet;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.util.Utility;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * wallet JSCALL java接口类。
 *  <p>JavaScript可以通过Bdbox_android_bdwallet对象调用
 * {@link com.baidu.searchbox.wallet.WalletManager WalletManager}的服务。
 */
public class WalletJavascriptInterface implements NoProGuard {

    /**
     * Adding "& true" leaves the value equal to AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public static final String TAG = "WalletJavascriptInterface";

    /** JavaScript Interface name */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_bdwallet";

    /** JavaScript函数名格式（允许以点分隔的标识符） */
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$");

    public Context mContext;
    public BdSailorWebView mWebView;
    public JsLogger.LogContext mLogContext;

    /**
     * WalletJavascriptInterface的构造方法，初始化构造WalletJavascriptInterface对象。
     * @param context Context实例。
     * @param webView 传入BdSailorWebview实例，在JS中可以通过此对象操作WebView。
     */
    public WalletJavascriptInterface(Context context, BdSailorWebView webView) {
        // Only the application context is kept, not the Activity.
        mContext = context.getApplicationContext();
        mWebView = webView;
    }

    /**
     * bdbox内其它触发webview请重用日志context
     *
     * @param logContext The source which provides basic information for logging.
     * @return {@link WalletJavascriptInterface} The object reference.
     */
    public WalletJavascriptInterface setReuseLogContext(JsLogger.LogContextSource logContext) {
        // Each call replaces the log context with a new builder that wraps the source under TAG.
        // It returns this so calls can be chained.
        this.mLogContext = new JsLogger.LogContextBuilder(logContext, TAG);
        return this;
    }

    /**
     * 绑定安全卡
     *
     * @param strOption json string
     * @param strCallback 回调函数名称
     */
    @JavascriptInterface
    public void bindCard(String strOption, String strCallback) {
        String funcName = "bindCard";

        new JsLogger(mLogContext).method(funcName).param("options", strOption)
                .param("callback", strCallback).log();
        HashMap<String, String> options = Utility.jsonStrToHashMap(strOption);
        // The callback name is not checked here. It is carried to the callback object together
        // with this instance, and checked only when notifyCallback runs.
        WalletManager.getInstance(mContext).doBind(options, new WalletJsBindCallback(WalletJavascriptInterface.this, strCallback));
    }

    final void notifyCallback(String strCallback, String strValue) {
        // A null name or a name that fails the pattern is dropped without a message. For example,
        // "app.onBind" passes, while "cb(1);x" fails because of its parentheses and semicolon.
        if (strCallback == null || !CALLBACK_NAME_PATTERN.matcher(strCallback).matches()) {
            return;
        }
        // strValue is placed in the script unchanged. For example, "cb" with {"a":1} gives
        // javascript:cb({"a":1});.
        loadJavaScript("javascript:" + strCallback + "(" + strValue + ");");
    }

    protected void loadJavaScript(String script) {
        if (mWebView != null) {
            // A JavascriptInterface method runs off the UI thread, and a WebView must be used on
            // the UI thread. So the script is posted through JsScriptRunner, and it is skipped
            // when no web view is set.
            Utility.runOnUiThread(new JsScriptRunner(this, script));
        }
    }
}
