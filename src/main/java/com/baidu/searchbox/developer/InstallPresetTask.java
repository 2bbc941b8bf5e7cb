/*
 * Runs PresetBundleLoader's install on the background thread and posts the confirmation toast to
 * the activity's UI thread only when it reports success.
 */
package com.baidu.searchbox.developer;

public class InstallPresetTask implements Runnable {
    public final InstallPresetClickListener owner;

    public InstallPresetTask(InstallPresetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // False comes from a missing or malformed preset.json, and then no toast appears.
        boolean installResult = PresetBundleLoader.getInstance().installPresets();
        if (installResult) {
            owner.activity.runOnUiThread(new InstallPresetToastRunnable(this));
        }
    }
}
