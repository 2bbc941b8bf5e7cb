/*
 * Bridges script calls from the error page to native actions on one web view. jsExecWithResult
 * answers value queries (the error image path, the day or night theme) directly. jsExec dispatches
 * action names: the error type goes back to the page by running a callback script, settings or URL
 * re-entry is opened, reloads are posted as ReloadPageTask, and wifi calls are forwarded to the
 * sailor client. The web view given to the constructor is the state shared by the handlers and by
 * both posted tasks.
 */
package com.baidu.browser.sailor.feature.errorpage;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.featurecenter.SailorBaseFeature;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbilityExt;
import com.baidu.browser.sailor.util.AsyncExecutor;

public class BdJsErrorPagExt extends SailorBaseFeature implements IJsAbilityExt {
    public static final String MODULE_NAME = "_bdbrowser_errorpage";
    public static final String TAG = "errorpage";
    public static final String ERROR_PNG_PATH = "file:///android_asset/webkit/errorpage/images/error_page.png";
    public static final String GET_ERROR_IMAGE_FILE = "getErrorImageFile";
    public static final String ERROR_PAGE_RELOAD = "onErrorPageReload";
    public static final String GET_ERROR_TYPE = "getErrorType";
    public static final String GO_ERROR_LINK_URL = "onGoErrorLinkUrl";
    public static final String START_ERROR_PAGE_SETTING = "onStartErrorPageSetting";
    public static final String GET_DAY_NIGHT_MODE = "getDayNightMode";
    public static final String INVOKE_WIFI_PLUGIN = "onInvokeWifiPlugin";
    public static final String STAT_WIFI_PLUGIN = "statWifiErrorPageShow";
    /**
     * Read directly by ReloadPageTask and ReinputErrorUrlTask; the error type, settings and reload
     * paths dereference it, so it must be non-null before those script calls arrive.
     */
    public BdSailorWebView mSailorWebView;

    public BdJsErrorPagExt(BdSailorWebView webView) {
        mSailorWebView = webView;
    }

    @Override
    public String jsExecWithResult(String variableName, String paramters, String callbackMethodName) {
        String result = "";
        if (GET_ERROR_IMAGE_FILE.equals(variableName)) {
            result = getErrorImageFile();
        } else if (GET_DAY_NIGHT_MODE.equals(variableName)) {
            result = getDayNightMode();
        }
        return result;
    }

    @Override
    public void jsExec(String variableName, String paramters, String callbackMethodName) {
        if (GET_ERROR_TYPE.equals(variableName)) {
            onGetErrorType(callbackMethodName);
        } else if (START_ERROR_PAGE_SETTING.equals(variableName)) {
            onStartErrorPageSetting();
        } else if (GO_ERROR_LINK_URL.equals(variableName)) {
            onGoErrorLinkUrl();
        } else if (ERROR_PAGE_RELOAD.equals(variableName)) {
            onErrorPageReload();
        } else if (INVOKE_WIFI_PLUGIN.equals(variableName)) {
            // With no sailor client registered, the wifi request is dropped without any error.
            BdSailorClient sailorClient = BdSailor.getInstance().getSailorClient();
            if (sailorClient != null) {
                sailorClient.invokeWifiPlugin();
            }
        } else if (STAT_WIFI_PLUGIN.equals(variableName)) {
            BdSailorClient sailorClient = BdSailor.getInstance().getSailorClient();
            if (sailorClient != null) {
                sailorClient.statWifiErrorPageShow();
            }
        }
    }

    private void onGetErrorType(String callbackName) {
        String errorType;
        //1. 先判断是否有网络，无网络就是断网
        boolean isNetworkAvalible = AsyncExecutor.isNetworkConnected(mSailorWebView.getContext());
        if (!isNetworkAvalible) {
            errorType = "type0";
        } else {
            //2. 根据错误码判断
            int errorCode = mSailorWebView.getErrorCode();
            // Example: online with code -2 gives type2 and code -7 gives type1, while 0 or any
            // unlisted code falls through to type0, the same value an offline device gets.
            switch (errorCode) {
                case -15:
                case -14:
                case -13:
                case -11:
                case -10:
                case -9:
                case -8:
                case -7:
                case -6:
                case -5:
                case -4:
                case -3:
                case -1:
                    errorType = "type1";
                    break;
                case -12:
                case -2:
                    errorType = "type2";
                    break;
                default:
                    errorType = "type0";
                    break;
            }
        }
        // The page learns the type only through this script, which calls the caller-supplied
        // callback name in the current web view.
        String jsFun = AsyncExecutor.buildScript(callbackName, errorType, "'");
        BdLog.d(TAG, "script = " + jsFun);
        AsyncExecutor.executeScript(mSailorWebView.getCurrentWebView(), jsFun);
    }

    private void onGoErrorLinkUrl() {
        BdLog.d(TAG, "onGoErrorLinkUrl");
    }

    private void onStartErrorPageSetting() {
        // Uses AsyncExecutor's mapping, not the switch in onGetErrorType. Only type2 diverts to
        // URL re-entry; any other result, including null, opens the system settings.
        String errorType = AsyncExecutor.getErrorType(mSailorWebView.getErrorCode(), AsyncExecutor.isNetworkConnected(mSailorWebView.getContext()));
        if (errorType != null && errorType.equals("type2")) {
            AsyncExecutor.post(new ReinputErrorUrlTask(this));
            return;
        }
        int apiVersion = Build.VERSION.SDK_INT;
        Intent intent;
        // API levels above 10 use the generic settings action; older ones target the settings
        // activity by explicit component.
        if (apiVersion > 10) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.Settings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        if (intent != null) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mSailorWebView.getContext().startActivity(intent);
    }

    private void onErrorPageReload() {
        // The reload is posted rather than run in place, and ReloadPageTask may still skip it
        // after its filter check.
        AsyncExecutor.post(new ReloadPageTask(this));
    }

    private String getErrorImageFile() {
        String errorImagePath = null;

        return (null == errorImagePath) ? ERROR_PNG_PATH : "file:///" + errorImagePath;
    }

    private String getDayNightMode() {
        // Reads the global sailor settings on each call, so the page sees a theme change on its
        // next query.
        return BdSailor.getInstance().getSailorSettings().isNightTheme() ? "night" : "day";
    }
}
