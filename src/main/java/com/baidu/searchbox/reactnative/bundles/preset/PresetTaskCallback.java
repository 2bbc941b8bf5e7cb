/*
 * Carries one preset item's id, version and RN range from PresetBundleTask to the install task;
 * onReady writes them into the bundle manifest through applyBundleConfig, and onSkip does nothing.
 */
package com.baidu.searchbox.reactnative.bundles.preset;

public class PresetTaskCallback implements BundleInstallTask.TicketListCallback {

    public final PresetBundleTask task;

    public final String bundleId;

    public final String version;

    public final String rnMinVer;

    public final String rnMaxVer;

    public PresetTaskCallback(
            PresetBundleTask task, String bundleId, String version, String rnMinVer, String rnMaxVer) {
        this.task = task;
        this.bundleId = bundleId;
        this.version = version;
        this.rnMinVer = rnMinVer;
        this.rnMaxVer = rnMaxVer;
    }

    @Override
    public void onReady() {
        PresetBundleTask.applyBundleConfig(task, this.bundleId, this.version, this.rnMinVer, this.rnMaxVer);
    }

    @Override
    public void onSkip() {

    }
}
