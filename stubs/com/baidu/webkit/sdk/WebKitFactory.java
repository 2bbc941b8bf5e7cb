// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's WebKitFactory (the kernel is an outside engine that no
 * registry serves). It answers like a kernel that is not loaded: the current engine is the
 * system one, there is no SDK version, and the page-statistics values are only those that the
 * app itself sets.
 */
public final class WebKitFactory {
    public static final int ENGINE_ORIGINAL = 0;
    public static final int ENGINE_BLINK = 1;

    private static int sEngine = ENGINE_ORIGINAL;
    private static String sSearchId;
    private static long sPageStartTimeStamp;
    private static String sBTransUrl;
    private static String sFirstJumpUrlJs;
    private static com.baidu.webkit.sdk.internal.daemon.JsUploadTask.JumpType sFirstJumpTypeJs;

    private WebKitFactory() {
    }

    /** Told how installing a kernel package ended; errorCode 0 is success. */
    public interface WebkitInstallListener {
        void onInstallStart();

        void onInstallFinish(int errorCode, String errorMessage);
    }

    /** The kernel engine is not part of this build: every install starts and then fails. */
    public static void installAsync(String path, WebkitInstallListener listener) {
        if (listener != null) {
            listener.onInstallStart();
            listener.onInstallFinish(-1, "web kernel engine not available");
        }
    }

    public static int getCurEngine() {
        return sEngine;
    }

    /** True when the engine asked for is in use: no kernel can be loaded, so only the system engine. */
    public static boolean setEngine(int engine) {
        sEngine = ENGINE_ORIGINAL;
        return engine == ENGINE_ORIGINAL;
    }

    public static void destroy() {
    }

    public static boolean isNeedKillProcess() {
        return false;
    }

    public static String getSdkVersionName() {
        return null;
    }

    public static String getStatisticsSessionId() {
        return null;
    }

    public static java.util.HashMap<String, String> getStatisticParams() {
        return null;
    }

    public static String getSearchId() {
        return sSearchId;
    }

    public static void setSearchId(String searchId) {
        sSearchId = searchId;
    }

    public static long getPageStartTimeStamp() {
        return sPageStartTimeStamp;
    }

    public static void setPageStartTimeStamp(long timeStamp) {
        sPageStartTimeStamp = timeStamp;
    }

    public static void setBTransUrl(String url) {
        sBTransUrl = url;
    }

    public static void setFirstJumpUrlJs(String url) {
        sFirstJumpUrlJs = url;
    }

    public static void setFirstJumpTypeJs(
            com.baidu.webkit.sdk.internal.daemon.JsUploadTask.JumpType type) {
        sFirstJumpTypeJs = type;
    }
}
