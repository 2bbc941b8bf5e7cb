/*
 * Download callback that holds the metadata of one task, captured in parseUpdateTask. onProceed
 * writes that metadata into the stored manifest of the new version through applyRecordUpdate,
 * which changes the manifest only if some field differs. onSkip does nothing, so a skipped
 * download leaves the manifest as it was.
 */
package com.baidu.searchbox.reactnative.bundles.update;

public class UpdateTaskCallback implements BundleDownloadTask.DownloadCallback {
    public final String bundleId;
    public final String forceUpdate;
    public final String isDev;
    public final String prior;
    public final String rnMaxVer;
    public final String rnMinVer;
    public final BundleUpdateTask task;
    public final String updateType;
    public final String version;

    public UpdateTaskCallback(BundleUpdateTask bundleUpdateTask, String bundleId, String version, String forceUpdate, String updateType, String rnminVer, String rnmaxVer, String isDev, String prior) {
        task = bundleUpdateTask;
        this.bundleId = bundleId;
        this.version = version;
        this.forceUpdate = forceUpdate;
        this.updateType = updateType;
        rnMinVer = rnminVer;
        rnMaxVer = rnmaxVer;
        this.isDev = isDev;
        this.prior = prior;
    }

    @Override
    public void onProceed() {
        BundleUpdateTask.applyRecordUpdate(task, bundleId, version, forceUpdate, updateType, rnMinVer, rnMaxVer, isDev, prior);
    }

    @Override
    public void onSkip() {
    }
}
