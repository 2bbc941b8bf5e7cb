/*
 * Decides, for one server task entry, whether a bundle must be downloaded, only have its metadata
 * refreshed, or be left alone. parseUpdateTask reads the entry, filters it by the running RN
 * version and compares it with the stored BundleRecord and manifest. It then either starts a
 * BundleDownloadTask or writes the newer update version straight to the database. The manifest
 * refresh in updateRecordIfChanged runs directly on the metadata-only path, and through
 * UpdateTaskCallback.onProceed after a download.
 */
package com.baidu.searchbox.reactnative.bundles.update;

import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.facebook.react.RNRuntime;

import org.json.JSONObject;

public class BundleUpdateTask {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    protected void parseUpdateTask(JSONObject jSONObjectTask) {
        String bundleId = jSONObjectTask.optString("package_name");
        if (DEBUG) {
            Log.d("UpdateBundleTask", "parse to UpdateTask. BundleId:" + bundleId);
        }
        String version = jSONObjectTask.optString("version");
        String updateVersion = jSONObjectTask.optString("update_v");
        String updateType = jSONObjectTask.optString("update_type");
        String forceUpdate = jSONObjectTask.optString("force_update");
        // Only the exact string "1" counts as a forced update, which lets startUpdate download
        // over a connection that is not Wi-Fi.
        Boolean forceDownload = Boolean.valueOf(TextUtils.equals(forceUpdate, "1"));
        String fileSign = jSONObjectTask.optString("zip_summary");
        String inflateSign = jSONObjectTask.optString("bundle_summary");
        String sign = jSONObjectTask.optString("sign");
        String downloadUrl = jSONObjectTask.optString("download_url");
        String minRNVer = jSONObjectTask.optString("min_rnver");
        String maxRNVer = jSONObjectTask.optString("max_rnver");
        String isDev = jSONObjectTask.optString("is_dev");
        String prior = jSONObjectTask.optString("prior");
        // Entries without a package name are dropped before any version check.
        if (TextUtils.isEmpty(bundleId)) {
            return;
        }
        if (TextUtils.isEmpty(minRNVer)) {
            minRNVer = "0.0.0.0";
        }
        if (TextUtils.isEmpty(maxRNVer)) {
            maxRNVer = "255.255.255.255";
        }
        // A task whose RN range excludes the running RNVersion is ignored, even when the installed
        // copy is older.
        if (!RNUtils.isBetweenMinAndMax(RNVersion.version, minRNVer, maxRNVer)) {
            return;
        }
        BundleRecord recordOfHave = BundleModelManager.getInstance().getBundle(bundleId);
        // lastVersion and lastSummary start empty and are filled only when an older installed
        // version exists, so a first install or a reinstall carries no previous version.
        BundleRecord recordOfNew = new BundleRecord();
        recordOfNew.version = version;
        recordOfNew.lastVersion = "";
        recordOfNew.updateVersion = updateVersion;
        recordOfNew.bundleId = bundleId;
        recordOfNew.lastSummary = "";
        BundleDownloadTask bundleDownloadTask = new BundleDownloadTask();
        // The callback holds this entry's metadata so that it can be written to the manifest once
        // the download proceeds.
        bundleDownloadTask.setListener(new UpdateTaskCallback(this, bundleId, version, forceUpdate, updateType, minRNVer, maxRNVer, isDev, prior));
        // No stored record means the bundle is not installed, so the task downloads without
        // comparing versions.
        if (recordOfHave == null) {
            bundleDownloadTask.startUpdate(downloadUrl, recordOfNew, fileSign, sign, inflateSign, forceDownload.booleanValue());
            return;
        }
        BundleManifest entryOfHave = BundleModelManager.getInstance().getBundleManifest(bundleId, recordOfHave.version);
        // The installed bundle is missing or no longer fits this RN runtime: drop it and download again.
        if (entryOfHave == null || !RNUtils.isBetweenMinAndMax(RNVersion.version, entryOfHave.rnMinVer, entryOfHave.rnMaxVer)) {
            BundleModelManager.getInstance().removeBundle(recordOfHave);
            bundleDownloadTask.startUpdate(downloadUrl, recordOfNew, fileSign, sign, inflateSign, forceDownload.booleanValue());
            return;
        }
        // A newer version is downloaded and keeps the installed version and summary as the
        // previous ones. An older version, or an equal one whose update version is not higher,
        // does nothing.
        if (RNUtils.compareVersionLongFormat(version, recordOfHave.version) > 0) {
            recordOfNew.lastVersion = recordOfHave.version;
            recordOfNew.lastSummary = recordOfHave.lastSummary;
            bundleDownloadTask.startUpdate(downloadUrl, recordOfNew, fileSign, sign, inflateSign, forceDownload.booleanValue());
        } else if (RNUtils.compareVersionLongFormat(version, recordOfHave.version) == 0 && RNUtils.compareVersionLongFormat(updateVersion, recordOfHave.updateVersion) > 0) {
            // Same bundle version, only the update metadata changed.
            recordOfHave.updateVersion = updateVersion;
            // The record is saved before the manifest refresh, and the refresh looks up the
            // manifest by the task version, which equals the installed one on this branch.
            RNDBControl.getInstance().updateBundleRecord(recordOfHave);
            updateRecordIfChanged(bundleId, version, forceUpdate, updateType, minRNVer, maxRNVer, isDev, prior);
        }
    }

    /**
     * Static bridge that lets UpdateTaskCallback reach the private refresh method.
     */
    public static void applyRecordUpdate(BundleUpdateTask bundleUpdateTask, String bundleId, String version, String forceUpdate, String updateType, String rnminVer, String rnmaxVer, String isDev, String prior) {
        bundleUpdateTask.updateRecordIfChanged(bundleId, version, forceUpdate, updateType, rnminVer, rnmaxVer, isDev, prior);
    }

    /**
     * Writes only when a manifest exists for this id and version and at least one of the eight
     * compared fields differs, so unchanged tasks cause no database write; with no manifest,
     * nothing happens.
     */
    private void updateRecordIfChanged(String bundleId, String version, String forceUpdate, String updateType, String rnminVer, String rnmaxVer, String isDev, String prior) {
        BundleManifest manifest = BundleModelManager.getInstance().getBundleManifest(bundleId, version);
        if (manifest != null && (!TextUtils.equals(manifest.bundleId, bundleId) || !TextUtils.equals(manifest.version, version) || !TextUtils.equals(manifest.forceUpdate, forceUpdate) || !TextUtils.equals(manifest.updateType, updateType) || !TextUtils.equals(manifest.rnMinVer, rnminVer) || !TextUtils.equals(manifest.rnMaxVer, rnmaxVer) || !TextUtils.equals(manifest.isDev, isDev) || !TextUtils.equals(manifest.prior, prior))) {
            manifest.bundleId = bundleId;
            manifest.version = version;
            manifest.forceUpdate = forceUpdate;
            manifest.updateType = updateType;
            manifest.rnMinVer = rnminVer;
            manifest.rnMaxVer = rnmaxVer;
            manifest.isDev = isDev;
            manifest.prior = prior;
            BundleModelManager.getInstance().updateBundleManifest(manifest);
        }
    }
}
