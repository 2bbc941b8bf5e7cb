package com.baidu.searchbox.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.home.feed.ItemSelectListener;
import com.baidu.searchbox.lib.LocationManager;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's utility bridge for pages (registered as "Bdbox_android_utils"). Its tasks answer a
 * page by calling back the page's JavaScript function with a JSON text.
 */
public class UtilsJavaScriptInterface {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public final Context mContext;
    public final Context mAppContext;
    /** The page's activity, where the context is one; permission requests need it. */
    public final Context mActivity;
    public final BdSailorWebView mWebView;
    public final JsLogger.LogContext mLogContext;
    /** The callback that waits for the result of the camera permission request. */
    public String mPermissionCallback;
    public CloseWindowListener mCloseWindowListener;
    /** Told of the URL whose star and share data the page asks to refresh. */
    public ItemSelectListener mPageInfoCallback;
    public ToolBarCallback mToolBarCallback;
    public PageDataListener mPageDataListener;
    private String mSource;
    private boolean mForceShareLight;
    private JsLogger.LogContextSource mReuseLogContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UtilsJavaScriptInterface(Context context, BdSailorWebView webView,
            JsLogger.LogContext logContext) {
        mContext = context;
        mAppContext = context.getApplicationContext();
        mActivity = context instanceof Activity ? context : null;
        mWebView = webView;
        mLogContext = logContext;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setForceShareLight(boolean forceShareLight) {
        mForceShareLight = forceShareLight;
    }

    public void setReuseLogContext(JsLogger.LogContextSource reuseLogContext) {
        mReuseLogContext = reuseLogContext;
    }

    public void setCloseWindowListener(CloseWindowListener listener) {
        mCloseWindowListener = listener;
    }

    public void setPageInfoCallBack(ItemSelectListener callback) {
        mPageInfoCallback = callback;
    }

    public void setToolbarCallback(ToolBarCallback callback) {
        mToolBarCallback = callback;
    }

    public void setPageReportCallback(PageDataListener listener) {
        mPageDataListener = listener;
    }

    /** A screen that opens its share panel when the page asks to share its URL. */
    public interface UrlShareCallback {
        void urlShare();
    }

    /** The toolbar icons a page sets, and reads back. */
    public interface ToolBarCallback {
        void setToolBarIcons(String iconsJson);

        String getToolBarIcons();
    }

    /** Takes the report data of a page and the page's dislike of a landing URL. */
    public interface PageDataListener {
        void onPageReport(String data);

        void onLandingDislike(String url);
    }

    /** Closes the page's window, where its screen listens. */
    @JavascriptInterface
    public void closeWindow() {
        if (mCloseWindowListener != null) {
            mMainHandler.post(new CloseWindowTask(this));
        }
    }

    /** Opens the feedback screen; params is JSON with the page's "source" and "tab". */
    @JavascriptInterface
    public void feedback(String params) {
        mMainHandler.post(new FeedbackTask(this, params));
    }

    /** Gets, sets or deletes ("action") the page's stored "key" ("data"); the callback has the value. */
    @JavascriptInterface
    public void webStorage(String params, String callback) {
        mMainHandler.post(new WebStorageAction(this, params, callback));
    }

    /** Runs an app command (JSON) from the page. */
    @JavascriptInterface
    public void invokeCommand(String command) {
        mMainHandler.post(new WebAppsCommandInvoker(this, mContext, command, null));
    }

    /** Runs an app command whose screen opens without the window animation, on a checked page. */
    @JavascriptInterface
    public void invokeCommandWithAnim(String command) {
        new AnimatedIntentTask(this, mLogContext, Utility.parseCommand(mContext, command), mContext, command).check();
    }

    /** Asks for the camera; the callback has status 2 when it is already granted. */
    @JavascriptInterface
    public void requestCameraPermission(String callback) {
        mMainHandler.post(new CameraPermissionRequest(this, callback));
    }

    @JavascriptInterface
    public void requestLocationPermission() {
        mMainHandler.post(new LocationPermissionRequestTask(this));
    }

    /** Hands the app's font size to the page's callback. */
    @JavascriptInterface
    public void getFontSize(String callback) {
        mMainHandler.post(new FontSizeCallback(this, callback));
    }

    /** Starts a voice search whose result goes to the page's callback. */
    @JavascriptInterface
    public void startVoiceSearch(String params, String callback) {
        VoiceSearchManager.getInstance().startThirdEntryVoiceSearch(mContext, params,
                new ThirdPartSearchCallback(this, callback));
    }

    /** Forwards the page's request (action url, params) to the server; the callback has the answer. */
    @JavascriptInterface
    public void netRequest(String url, String params, String callback) {
        mMainHandler.post(new NetRequestTask(this, url, params, new JsResponseCallback(this, callback), callback));
    }

    /** The tool bar icons the page sets ({"toolids": [...]}), and reads back. */
    @JavascriptInterface
    public void setToolBarIcons(final String data) {
        if (mToolBarCallback != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToolBarCallback.setToolBarIcons(data);
                }
            });
        }
    }

    @JavascriptInterface
    public String getToolBarIcons() {
        return mToolBarCallback != null ? mToolBarCallback.getToolBarIcons() : "";
    }

    /** Calls the page's function with the parameters, on the main thread. */
    public void postLoadJavaScript(String callback, String params) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        mMainHandler.post(new LoadJavaScriptTask(this, callback, params));
    }

    public void loadJavaScript(String script) {
        if (mWebView != null && !mWebView.isDestroyed()) {
            mWebView.loadUrl(script);
        }
    }

    /** Tells the page that its network request failed. */
    public void returnFailNetConnection(String callback) {
        postLoadJavaScript(callback, statusJson(0).toString());
    }

    /** Finds the device's position and hands it to the page. */
    public void handleGetLocation(final String params, final String callback) {
        new LocationManager(mAppContext).requestLocation(new LocationManager.LocationListener() {
            @Override
            public void onReceiveLocation(LocationManager.LocationInfo info) {
                JSONObject json = statusJson(1);
                try {
                    json.put("latitude", info.latitude);
                    json.put("longitude", info.longitude);
                    json.put("accuracy", info.radius);
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                postLoadJavaScript(callback, "'" + json + "'");
            }

            @Override
            public void onError(int errorCode) {
                postLoadJavaScript(callback, "'" + statusJson(0) + "'");
            }
        });
    }

    /** Tells the page that the user refused it the device's position. */
    public void handlePermissionRefuse(String params, String callback) {
        postLoadJavaScript(callback, "'" + statusJson(2) + "'");
    }

    /** Opens the next screen without the window animation, as the page asked. */
    public void changeAnimFromIntent(Intent intent) {
        if (intent != null && mActivity instanceof Activity) {
            ((Activity) mActivity).overridePendingTransition(0, 0);
        }
    }

    /**
     * Commands that this bridge runs itself rather than dispatching them; none, so every command
     * goes to the command dispatcher.
     */
    public boolean handleWebAppsCommandInvoke(Context context, String command) {
        return false;
    }

    private static JSONObject statusJson(int status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
