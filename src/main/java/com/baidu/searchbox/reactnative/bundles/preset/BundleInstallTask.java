/*
 * startInstall does all of its work on the calling thread and calls the callback only after the
 * work is done. Whenever a step fails, the version directory is deleted, so no half-installed
 * version stays on disk. The record is saved only after the unpack succeeds, so the table never
 * points at a version that failed. Only an unpack failure is sent to the install statistics.
 */
package com.baidu.searchbox.reactnative.bundles.preset;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.baidu.searchbox.util.FileUtils;
import com.facebook.react.RNRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs one bundle shipped in the app's assets (reactnative/preset/&lt;zip&gt;): the zip is copied
 * into the directory of the record's version and unpacked there, the record is saved and older
 * versions but the last are removed. The callback hears onReady on success, onSkip otherwise.
 */
public class BundleInstallTask {
    private static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    private static final String TAG = "BundleTask";

    /**
     * Optional; without one, the install still runs, but nothing hears the result. Set it before
     * startInstall.
     */
    private TicketListCallback mCallback;

    public interface TicketListCallback {
        void onReady();

        void onSkip();
    }

    public void setCallback(TicketListCallback callback) {
        mCallback = callback;
    }

    public void startInstall(String zipFileName, BundleRecord record) {
        // A null record or an empty zip name counts as a failure without touching the disk; the &&
        // short-circuit runs install only when both are present.
        boolean installed = record != null && !TextUtils.isEmpty(zipFileName) && install(zipFileName, record);
        if (mCallback != null) {
            if (installed) {
                mCallback.onReady();
            } else {
                mCallback.onSkip();
            }
        }
    }

    private boolean install(String zipFileName, BundleRecord record) {
        File versionDir = new File(RNUtils.getBundleVersionPath(record.bundleId, record.version));
        // Any earlier copy of the same version is deleted first, so its files cannot mix with the
        // new unpack.
        if (versionDir.exists()) {
            FileUtils.deleteFile(versionDir);
        }
        versionDir.mkdirs();
        File zipFile = new File(versionDir, "bundlefile.zip");
        InputStream in = null;
        OutputStream out = null;
        // The zip name "feed.zip" opens the asset "reactnative/preset/feed.zip". A missing asset
        // throws an IOException, which is caught below.
        try {
            in = RNRuntime.getAppContext().getAssets().open("reactnative/preset" + File.separator + zipFileName);
            out = new FileOutputStream(zipFile);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG, "preset zip missing. BundleId:" + record.bundleId);
            }
            // Only the directory is removed; the record stays as it was and no statistic is sent.
            FileUtils.deleteFile(versionDir);
            return false;
        } finally {
            // Both streams are closed in finally; closeQuietly tolerates the null left behind when
            // opening failed.
            closeQuietly(in);
            closeQuietly(out);
        }
        // If the unpack fails, the directory is removed and the failure is recorded with the unzip
        // error code. The table keeps whatever version it already held.
        if (!RNUtils.unZipBundleFile(zipFile)) {
            FileUtils.deleteFile(versionDir);
            RNUtils.statisticBundleInstall(record.bundleId, record.version, false, true,
                    RNUtils.RN_INSTALL_ERROR_CODE_UNZIP_FAIL);
            return false;
        }
        FileUtils.deleteFile(zipFile);
        // Saved only after the files are in place, replacing any existing row for this bundle id.
        RNDBControl.getInstance().updateBundleRecord(record);
        // Pruning runs after the new record is saved, so it is given the version that has just
        // become current.
        RNUtils.deleteRedundantBundles(record);
        RNUtils.statisticBundleInstall(record.bundleId, record.version, true, true, "");
        return true;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
