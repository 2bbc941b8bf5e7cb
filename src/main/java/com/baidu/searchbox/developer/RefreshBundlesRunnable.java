/*
 * Recomputes DebugRNActivity's bundle info text and stores it through the activity's static
 * setter, as ShowBundleInfoClickListener does.
 */
package com.baidu.searchbox.developer;

public class RefreshBundlesRunnable implements Runnable {
    public final DebugRNActivity activity;

    public RefreshBundlesRunnable(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugRNActivity.setBundleInfo(activity, DebugRNActivity.getBundleInfoText(activity));
    }
}
