package com.baidu.browser.sailor;

import android.webkit.WebSettings;

/**
 * The settings of one {@link BdSailorWebView}, handed on to the Android WebView that renders it.
 * The engine-wide traffic-saving switches have no web kernel to go to: no bytes are ever saved.
 */
public class BdSailorWebSettings implements ISailorWebSettingsExt {
    private static boolean sSaveNetworkTraffic;
    private static boolean sHijackEnv;

    private final WebSettings mSettings;
    private boolean mNightModeEnabled;
    private boolean mAdBlockEnabled;
    private boolean mEnableJsPrompt = true;
    private String mFrameName;

    public BdSailorWebSettings(WebSettings settings) {
        mSettings = settings;
    }

    public static void setSaveNetworkTrafficExt(boolean save) {
        sSaveNetworkTraffic = save;
    }

    public static int getSavingBytesExt() {
        return 0;
    }

    public static void clearSavingBytesExt() {
    }

    public static void setHijackEnv(boolean hijackEnv) {
        sHijackEnv = hijackEnv;
    }

    public String getUserAgentString() {
        return mSettings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        mSettings.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        mSettings.setJavaScriptEnabled(enabled);
    }

    public void setDefaultTextEncodingName(String encoding) {
        mSettings.setDefaultTextEncodingName(encoding);
    }

    public void setBlockNetworkImage(boolean block) {
        mSettings.setBlockNetworkImage(block);
    }

    public void setCacheMode(int mode) {
        mSettings.setCacheMode(mode);
    }

    public void setTextZoom(int textZoom) {
        mSettings.setTextZoom(textZoom);
    }

    public void setDefaultZoom(com.baidu.webkit.sdk.WebSettings.ZoomDensity zoom) {
    }

    public void setSupportZoom(boolean support) {
        mSettings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mSettings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        mSettings.setDisplayZoomControls(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        mSettings.setAllowFileAccess(allow);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        mSettings.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setRenderPriority(com.baidu.webkit.sdk.WebSettings.RenderPriority priority) {
    }

    public void setWebViewFrameNameSailor(String name) {
        mFrameName = name;
    }

    /** Whether the page's prompt() reaches the chrome client; the engine's own calls use it. */
    public void setEnableJsPromptSailor(boolean enabled) {
        mEnableJsPrompt = enabled;
    }

    boolean isJsPromptEnabled() {
        return mEnableJsPrompt;
    }

    /** Swiping back and forward through pages needs the web kernel's page snapshots. */
    public boolean isGestrueBackForwardEnabled() {
        return false;
    }

    @Override
    public void setNightModeEnabledExt(boolean enabled) {
        mNightModeEnabled = enabled;
    }

    @Override
    public boolean getAdBlockEnabledExt() {
        return mAdBlockEnabled;
    }

    @Override
    public void setAdBlockEnabledExt(boolean enabled) {
        mAdBlockEnabled = enabled;
    }

    /** The magic filter is a web kernel feature; without the kernel it is off. */
    @Override
    public boolean getMagicFilterEnabledExt() {
        return false;
    }
}
