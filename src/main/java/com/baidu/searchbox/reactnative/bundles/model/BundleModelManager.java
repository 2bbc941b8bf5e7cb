/*
 * Answers questions about installed bundles by joining the record table, which names each bundle's
 * current version, with the files in that version's directory from RNUtils. getBundleInfo goes
 * from id to version through RNDBControl, reads and parses the manifest, and caches it.
 * updateBundleManifest and removeBundle drop the cache entry so the next lookup rereads the disk,
 * and reloadBundleInfo rebuilds the whole cache. The methods that touch the cache are synchronized
 * on the instance. Files are read whole as UTF-8, and a missing or unreadable file reads as "".
 */
package com.baidu.searchbox.reactnative.bundles.model;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.util.FileUtils;
import com.facebook.react.RNRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The installed bundles as the app reads them: the record of each bundle id (RNDBControl) and the
 * manifest (bundleinfo.json) and script (index.bundle) in the directory of its current version.
 * Manifests of current versions are cached until reloadBundleInfo.
 */
public class BundleModelManager {
    private static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    private static final String TAG = "BundleModelManager";
    private static final String MANIFEST_FILE = "bundleinfo.json";
    private static final String BUNDLE_FILE = "index.bundle";

    private static volatile BundleModelManager sInstance;

    /**
     * Keyed by bundle id and guarded by the instance lock. Only manifests that parsed to non-null
     * are stored, so a bundle whose manifest fails to read is read again on every call.
     */
    private final Map<String, BundleManifest> mManifests = new HashMap<>();

    public static BundleModelManager getInstance() {
        if (sInstance == null) {
            synchronized (BundleModelManager.class) {
                if (sInstance == null) {
                    sInstance = new BundleModelManager();
                }
            }
        }
        return sInstance;
    }

    public BundleRecord getBundle(String bundleId) {
        // A null or empty id returns null without touching the database.
        return TextUtils.isEmpty(bundleId) ? null : RNDBControl.getInstance().getBundleRecord(bundleId);
    }

    public String getBundleVersion(String bundleId) {
        BundleRecord record = getBundle(bundleId);
        return record == null ? null : record.version;
    }

    /** Forgets the bundle: its record and every installed version. */
    public synchronized void removeBundle(BundleRecord record) {
        if (record == null || TextUtils.isEmpty(record.bundleId)) {
            return;
        }
        // The record and the cache entry are dropped before the files, so lookups afterwards find
        // no current version.
        RNDBControl.getInstance().deleteBundleRecord(record.bundleId);
        mManifests.remove(record.bundleId);
        FileUtils.deleteFile(new File(RNUtils.getBundleBasePath(record.bundleId)));
    }

    /** The manifest of the bundle's current version, or null when none is installed. */
    public synchronized BundleManifest getBundleInfo(String bundleId) {
        if (TextUtils.isEmpty(bundleId)) {
            return null;
        }
        // A cache hit returns at once. On a miss, the current version comes from the record: a
        // record with version "12" leads to bundleinfo.json in the directory of version 12.
        BundleManifest manifest = mManifests.get(bundleId);
        if (manifest == null) {
            String version = getBundleVersion(bundleId);
            if (!TextUtils.isEmpty(version)) {
                manifest = getBundleManifest(bundleId, version);
                if (manifest != null) {
                    mManifests.put(bundleId, manifest);
                }
            }
        }
        return manifest;
    }

    public BundleManifest getBundleManifest(String bundleId, String version) {
        String json = readFile(new File(RNUtils.getBundleVersionPath(bundleId, version), MANIFEST_FILE));
        // Reads straight from disk and skips the cache, so it also works for versions other than
        // the current one. A missing file reads as "" and gives null without parsing.
        return TextUtils.isEmpty(json) ? null : BundleManifest.fromJson(json);
    }

    /** Writes the manifest back into the directory of the version it names. */
    public synchronized void updateBundleManifest(BundleManifest manifest) {
        if (manifest == null || TextUtils.isEmpty(manifest.bundleId) || TextUtils.isEmpty(manifest.version)) {
            return;
        }
        File file = new File(RNUtils.getBundleVersionPath(manifest.bundleId, manifest.version), MANIFEST_FILE);
        OutputStream out = null;
        try {
            // FileOutputStream overwrites the existing manifest. If the version directory is
            // missing, it throws, and the failure is only logged.
            out = new FileOutputStream(file);
            out.write(BundleManifest.toJson(manifest).getBytes("UTF-8"));
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG, "write manifest fail: " + e.getMessage());
            }
        } finally {
            close(out);
        }
        // The entry is dropped even when the write failed, so the next getBundleInfo reads
        // whatever is on disk.
        mManifests.remove(manifest.bundleId);
    }

    /** The page a bundle shows: its first component name ("" when the bundle is unknown). */
    public String getPageName(String bundleId) {
        BundleManifest manifest = getBundleInfo(bundleId);
        if (manifest == null || manifest.componentNames.isEmpty()) {
            return "";
        }
        return manifest.componentNames.get(0);
    }

    /** Path of the script of the bundle's current version ("" when none is installed). */
    public String getBundlePath(String bundleId) {
        String versionPath = RNUtils.getBundleCurrentVersionPath(bundleId);
        // A current version path of ".../12" gives ".../12/index.bundle". Whether the file exists
        // is not checked.
        return TextUtils.isEmpty(versionPath) ? "" : versionPath + File.separator + BUNDLE_FILE;
    }

    /** The content the bundle keeps under a name in its current version directory. */
    public String getBundleValue(String bundleId, String key) {
        String versionPath = RNUtils.getBundleCurrentVersionPath(bundleId);
        if (TextUtils.isEmpty(versionPath) || TextUtils.isEmpty(key)) {
            return "";
        }
        // The key is used as a file name inside the current version directory; a missing file
        // gives "".
        return readFile(new File(versionPath, key));
    }

    public synchronized void reloadBundleInfo() {
        // Clearing first means bundles whose manifest no longer reads leave the cache instead of
        // keeping an old entry. The nested synchronized getBundleInfo calls are allowed because
        // Java monitors are reentrant.
        mManifests.clear();
        for (BundleRecord record : RNDBControl.getInstance().getAllBundleRecords()) {
            getBundleInfo(record.bundleId);
        }
    }

    private static String readFile(File file) {
        // A missing path or a directory gives "" instead of throwing.
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file length, and the loop runs because one read may
            // return fewer bytes. If the stream ends early, only the bytes actually read are
            // decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Skips null, so finally blocks can call it when opening the stream failed. Errors while
     * closing are ignored.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
