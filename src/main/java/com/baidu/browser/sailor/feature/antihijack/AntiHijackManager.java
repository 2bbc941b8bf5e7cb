/*
 * Runs anti-hijack checks through a lazily created singleton that loads a detection page in a
 * hidden BdSailorWebView and reports to the monitor engine. startMonitor runs only on the main
 * thread. It reads the static flags firstStart, firstSearch and netStateChanged to decide whether
 * a check is due, then sets monitoring and posts a DelayedLoadTask after 3 s. stopMonitor clears
 * monitoring and tears down the web view, which first uploads the collected redirect record.
 * Redirect URLs arrive through recordUrl and hijack ads through recordHijack. The flags are
 * static, so they survive release() and apply to any later instance.
 */
package com.baidu.browser.sailor.feature.antihijack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.util.CloudSettingsState;

public final class AntiHijackManager {
    private static final String TAG = "BdAntiHijack";
    private static final String BASE_URL = "http://antihijack.example/static/search/antihijack_new.html";
    private static final String JS_UTILS_INTERFACE_NAME = "Bdbox_android_utils";
    /**
     * These message codes go through handler: MSG_START_MONITOR is removed in release,
     * MSG_NET_STATE_CHANGED is sent in onNetStateChanged, and MSG_STOP_MONITOR is removed in
     * stopMonitor.
     */
    static final int MSG_START_MONITOR = 3000;
    static final int MSG_NET_STATE_CHANGED = 16715792;
    static final int MSG_STOP_MONITOR = 16715793;

    /**
     * Null before the first getInstance call and again after release.
     */
    public volatile static AntiHijackManager instance = null;
    public Context context;
    /**
     * Changed only by setUseHttps2, which also updates the search URL protocol.
     */
    public static boolean useHttps = false; // 默认http
    public static boolean firstSearch = true;
    public static boolean monitoring = false;
    public static boolean netStateChanged = false;
    public static boolean firstStart = true; // 本次启动后的第一次检测
    public static boolean released = false; // 是否已被释放，释放后不可再workwork
    public BdSailorWebView webView;
    public HijackMonitorData monitorData;
    /**
     * The host URL is read once, here in the constructor, so a later change to the configured URL
     * does not reach this record.
     */
    public HijackInterceptMonitor hijackRecord;

    public Handler handler; // 状态切换循环处理器

    private AntiHijackManager(Context context) {
        this.context = context;
        this.monitorData = new HijackMonitorData();
        this.hijackRecord = new HijackInterceptMonitor();
        hijackRecord.setHostUrl(getAntiHijackUrl());
        released = false;
        // Bound to the main looper, matching the main-thread checks in startMonitor and
        // stopMonitor.
        handler = new MonitorHandler(this, Looper.getMainLooper());
    }

    /**
     * Get singleton of antihijack
     *
     * @param context
     *            aContext the caller's application context
     * @return instance of AntiHijackManager
     */
    public static AntiHijackManager getInstance(Context context) {
        // The context is used only when the instance is created; later calls return the existing
        // instance and ignore the argument.
        if (instance == null) {
            instance = new AntiHijackManager(context);
        }

        return instance;
    }

    /**
     * 释放单例，回收内部资源。
     */
    public static void release() {
        try {
            if (instance != null) {
                // stopMonitor throws when called off the main thread. In that case the catch below
                // runs before instance is cleared, so the singleton stays and released stays
                // false.
                instance.stopMonitor(); // 此处会销毁webview等，以便清理资源
                instance.handler.removeMessages(MSG_START_MONITOR);
                instance.context = null;
                instance.handler = null;
            }

            instance = null;
            // startMonitor checks this flag. The next constructor call sets it back to false.
            released = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create the webview of the given manager.
     *
     * @param manager
     *            the manager
     */
    public static void prepareWebView(AntiHijackManager manager) {
        manager.createWebView();
    }

    /**
     * Handler of the given manager.
     *
     * @param manager
     *            the manager
     * @return the handler
     */
    public static Handler getHandler(AntiHijackManager manager) {
        return manager.handler;
    }

    /**
     * 设置网络状态变化标志
     *
     * @param changed
     *            whether the net state changed
     * @return the value set
     */
    public static boolean setNetStateChanged(boolean changed) {
        netStateChanged = changed;
        return changed;
    }

    /**
     * 加载主页
     * 
     * @param requestOccasion
     *            0 为本次启动后的首次检测，否则为 1
     */
    public void loadPage(int requestOccasion) {
        // Does nothing until prepareWebView has created the web view. The cache is turned off so
        // each check fetches the page over the network.
        if (webView != null) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadUrl(getAntiHijackUrl());
            hijackRecord.setRequestOccasion(requestOccasion);
        }
    }

    /**
     * 添加劫持重定向url至请求日志中
     * 
     * @param aUrl
     *            重定向发生的url
     */
    public void recordUrl(String aUrl) {
        hijackRecord.addHijackUrl(aUrl);
    }

    /**
     * 添加劫持至日志中
     * 
     * @param aUrl
     *            劫持发生的url
     * @param aAd
     *            劫持广告至
     * @param aType
     *            请求方式
     */
    public void recordHijack(String aUrl, String aAd, int aType) {
        // Each call overwrites the stored URL and ad, then uploads the current data at once.
        monitorData.setHijackUrl(aUrl);
        monitorData.setHijackAd(aAd, aType);
        BdLog.v(TAG, "[devuser-antihijack] hijack monitor data: {"
                + aUrl + "} " + monitorData.getData());
        BdSailorMonitorEngine.getInstance().recordImmediately(
                "sailor_monitor", monitorData.getData());
    }

    /**
     * js call back, need redirect
     * 
     * @param aIsUseHttps
     *            js set
     */
    public void setUseHttps2(boolean aIsUseHttps) {
        BdLog.d(TAG, "setUseHttps(aIsUseHttps = " + aIsUseHttps);
        // The monitor stops on every call, but the client is told only when the value actually
        // changes, for example from false to true.
        stopMonitor();
        if (aIsUseHttps != useHttps) {
            useHttps = aIsUseHttps;
            BdLog.d(TAG, "update searchurl protocol");
            BdSailor.getInstance().getSailorClient().updateSearchUrlProtocol(context, useHttps);
        }
    }

    /**
     * 网络状态发生变化，重置状态标志，并且重新开始监测，注意webview为空时也需要重置.
     * 
     * @param aNetType
     *            aNetworkState
     */
    public void onNetStateChanged(int aNetType) {
        // Sent to the front of the queue so it is handled before pending messages. aNetType is
        // only logged, not put into the message.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_NET_STATE_CHANGED)); // 每次网络状态变化都刷新之
        BdLog.d(TAG, "onNetStateChange received aNetType = " + aNetType);
    }

    /**
     * 上传被劫持信息
     */
    public void uploadMonitorData() {
        String data = hijackRecord.getData();
        BdSailorMonitorEngine.getInstance().recordImmediately(
                "sailor_monitor", data);
        // Reset after upload so the next check starts with an empty record.
        hijackRecord.reset();
    }

    /**
     * Start monitoring.
     */
    public void startMonitor() {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalThreadStateException("Must call startMonitor in main thread");
        }

        BdLog.d(TAG, "BdAntiHijackContent.startMonitor() mIsMonitoring = " + monitoring);
        if (!released && !monitoring) {
            BdLog.d(TAG, "BdAntiHijackContent.startMonitor() mIsFirstSearch = "
                    + firstSearch + " mIsNetStateChanged = " + netStateChanged);

            // is first search after begin search? does net state changed?
            if (firstStart || firstSearch || netStateChanged) {
                int requestOccasion = firstStart ? 0
                        : 1;
                firstStart = false;
                firstSearch = false;
                netStateChanged = false;
                if (!monitoring) {
                    monitoring = true;
                    // monitoring is set before the delay, so calls made during the 3000 ms wait
                    // return early.
                    handler.postDelayed(new DelayedLoadTask(this, requestOccasion),
                            3000L);
                }
            }
        }
    }

    /**
     * 结束访问.
     */
    public void stopMonitor() {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalThreadStateException("Must call startMonitor in main thread");
        }

        if (monitoring) {
            monitoring = false;
            BdLog.d(TAG, "BdAntiHijackContent.stopMonitor() mIsMonitoring = false");
        }

        // Pending stop messages are dropped because the stop is happening now.
        handler.removeMessages(MSG_STOP_MONITOR);
        if (webView != null) {
            webView.stopLoading();
        }

        // Also uploads the redirect record, even if the page never finished loading.
        destroyWebView();

    }

    /**
     * Monitor page url
     * 
     * @return Monitor page url
     */
    public static String getAntiHijackUrl() {
        String baseUrl = CloudSettingsState.getConfiguredUrl();
        // A configured URL takes priority; a null or empty one falls back to BASE_URL.
        return TextUtils.isEmpty(baseUrl) ? BASE_URL : baseUrl;
    }

    /**
     * Create webview
     */
    private void createWebView() {
        if (webView == null) {

            // Uses the stored context, which release() sets to null.
            webView = new BdSailorWebView(context);
            webView.getSettings().setEnableJsPromptSailor(false);
            // Registered under the name that destroyWebView removes.
            webView.addJavascriptInterface(new JsUtilsInterface(), JS_UTILS_INTERFACE_NAME);
            BdLog.d(TAG, "BdAntiHijackContent.startMonitor() mWebView = "
                    + webView.getCurrentWebView().hashCode());
        }
    }

    /**
     * 销毁webview等资源
     */
    private void destroyWebView() {
        if (webView != null) {
            uploadMonitorData();

            webView.removeJavascriptInterface(JS_UTILS_INTERFACE_NAME);
            // The clients are detached before destroy so the discarded view makes no more
            // callbacks into them.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }

}
