/*
 * Receives the web kernel loader's install and load callbacks and writes each outcome to the log:
 * failures as warnings, successes as debug lines.
 */
package com.baidu.browser.sailor.feature.webkit;

import android.content.Context;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.loader.IWebkitLoaderListener;

/**
 * Hears how the web kernel loaded and logs it.
 */
public class WebkitListenerFeature extends SailorFeature implements IWebkitLoaderListener {
    public static final String NAME = "WEBKITLISTENER";
    /**
     * One tag is shared by the six log calls below, so their messages can be filtered together.
     */
    private static final String TAG = "WebkitListenerFeature";

    public WebkitListenerFeature(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * The type byte is dropped; only the reason text goes into the warning.
     */
    @Override
    public void onInstallZeusSDKFailed(byte type, String reason) {
        BdLog.w(TAG, "zeus install failed: " + reason);
    }

    /**
     * As with a failed install, the type byte is not part of the message.
     */
    @Override
    public void onInstallZeusSDKSuccess(byte type) {
        BdLog.d(TAG, "zeus installed");
    }

    @Override
    public void onLoadSysSDKFailed() {
        BdLog.w(TAG, "system kernel failed to load");
    }

    @Override
    public void onLoadSysSDKSuccess() {
        BdLog.d(TAG, "pages render in the system kernel");
    }

    @Override
    public void onLoadZeusSDKFailed() {
        BdLog.w(TAG, "zeus kernel failed to load");
    }

    @Override
    public void onLoadZeusSDKSuccess() {
        BdLog.d(TAG, "zeus kernel loaded");
    }
}
