/*
 * Runnable that calls registerBundles on the BundleManager it was built with, each time it runs.
 */
package com.baidu.searchbox.reactnative.bundles;

public class UpdateCompleteRunnable implements Runnable {

    public final BundleManager target;

    public UpdateCompleteRunnable(BundleManager bundleManager) {
        target = bundleManager;
    }

    @Override
    public void run() {
        target.registerBundles();
    }
}
