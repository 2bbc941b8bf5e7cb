/*
 * Waits for a delegate's React instance to finish initializing and then uploads one launch-status
 * event, counting a null context as failure and a non-null one as success. The channel id is
 * resolved from the bundle name and launch options given at construction.
 */
package com.baidu.searchbox.reactnative;

import android.os.Bundle;

import com.baidu.searchbox.reactnative.bundles.data.BundleIdentity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

/**
 * watch instance event
 */
public class RNInstanceListener implements ReactInstanceManager.ReactInstanceEventListener {

    public final RNSearchBoxDelegate delegate;
    public final String bundleName;
    public final Bundle launchOptions;

    public RNInstanceListener(RNSearchBoxDelegate delegate, String bundleName, Bundle launchOptions) {
        this.delegate = delegate;
        this.bundleName = bundleName;
        this.launchOptions = launchOptions;
    }

    @Override
    public void onReactContextInitialized(ReactContext con) {
        // Unregisters itself first, so a later context initialization on the same manager does not
        // upload a second status.
        if (delegate.mReactInstanceManager != null) {
            delegate.mReactInstanceManager.removeReactInstanceEventListener(this);
        }

        if (con == null) {
            // 实例初始化失败，上传统计信息
            RNRuntimeUtils.uploadLaunchStatus(delegate.bundleId,
                    BundleIdentity.resolveChannelId(bundleName, launchOptions),
                    "Instance_Init_Fail_After_On_Progress", false);
        } else {
            RNRuntimeUtils.uploadLaunchStatus(delegate.bundleId,
                    BundleIdentity.resolveChannelId(bundleName, launchOptions),
                    "RN_Bundle_Load_Success", true);
        }
    }

}
