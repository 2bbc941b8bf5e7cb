/*
 * Removes every preset bundle recorded in the database, asks PresetBundleTask to load presets
 * again, and then posts a toast to the activity's UI thread.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.preset.PresetBundleTask;

import java.util.List;

public class ReloadBundlesTask implements Runnable {
    public final ReloadBundlesClickListener owner;

    public ReloadBundlesTask(ReloadBundlesClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<BundleRecord> localPreset = RNDBControl.getInstance().getPresetBundles();
        // All removals finish before reloading begins, and the toast is posted however the loading
        // turned out.
        for (BundleRecord localBundle : localPreset) {
            BundleModelManager.getInstance().removeBundle(localBundle);
        }
        PresetBundleTask.getInstance().loadPresetBundles();
        owner.activity.runOnUiThread(new ReloadDoneToastRunnable(this));
    }
}
