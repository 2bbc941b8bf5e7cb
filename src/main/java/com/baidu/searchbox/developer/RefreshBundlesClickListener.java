package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.reactnative.bundles.BundleManager;

/**
 * Refreshes the bundles (presets if needed, then the bundle info) on a background thread.
 */
public class RefreshBundlesClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;

    public RefreshBundlesClickListener(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BundleManager.getInstance().refreshBundles();
            }
        }).start();
    }
}
