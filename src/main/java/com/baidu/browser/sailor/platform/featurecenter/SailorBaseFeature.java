/*
 * Holds the state shared by every feature: an enable flag and the web view that last triggered the
 * feature. A caller records the view with setCurrentWebView, and the reference is dropped after
 * one runJsCallback or by releaseWebViewReference.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.webkit.BdWebView;

public class SailorBaseFeature {
    public static final String TAG = "BdSailorBaseFeature";

    enum FeatureStatus {
        ENABLE,
        DISABLE,
    }

    /**
     * 当前webview
     */
    public BdWebView mWebView;
    /**
     * Null until enable or disable is called, so a new feature reports isEnable as false.
     */
    public Enum<FeatureStatus> mStatus;

    public void disable() {
        mStatus = FeatureStatus.DISABLE;
    }

    public void enable() {
        mStatus = FeatureStatus.ENABLE;
    }

    public boolean isEnable() {
        return mStatus == FeatureStatus.ENABLE;
    }

    /**
     * 释放当前webview引用，禁止该记录来影响系统的内存管理
     */
    public void releaseWebViewReference() {
        mWebView = null;
    }

    /**
     * Hands the script to AsyncExecutor for the recorded web view and then clears the reference,
     * so each recorded view gets at most one callback; with no view it only logs.
     */
    protected void runJsCallback(String js) {
        if (mWebView != null) {
            AsyncExecutor.execute(mWebView, js);
            releaseWebViewReference();
        } else
            BdLog.d(TAG, "ERROR : current webview is null");
    }

    /**
     * 记录触发feature的webview
     *
     * @param curWebView
     */
    public void setCurrentWebView(BdWebView curWebView) {
        mWebView = curWebView;
    }

}
