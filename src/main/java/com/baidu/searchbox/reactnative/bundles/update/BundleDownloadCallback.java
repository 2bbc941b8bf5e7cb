/*
 * Turns the response of one bundle download into an installed version, or into a skip, and reports
 * the outcome to the owning task's listener. onSuccess hands the response straight to
 * downloadAndInstall, which stops at the first failed stage and calls onSkip, or calls onProceed
 * once the record is saved. onFail either restarts the same download through the task with
 * identical arguments or gives up after the task's attempt count reaches 3. The task holds the
 * shared listener and attempt count, which are read through static accessors on
 * BundleDownloadTask.
 */
package com.baidu.searchbox.reactnative.bundles.update;

import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import android.util.Log;

import com.baidu.searchbox.http.callback.DefaultResponseCallback;
import com.baidu.searchbox.reactnative.RNRuntimeUtils;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.baidu.searchbox.util.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Handles the response for one bundle download. It writes the zip into the version directory,
 * checks the zip signature, unzips, checks the md5 of index.bundle, and then records the bundle.
 * Each checked failure deletes the whole version directory and reports onSkip.
 */
public class BundleDownloadCallback extends DefaultResponseCallback {

    /**
     * Owner of the listener and attempt count, and the object that restarts the download on
     * failure.
     */
    public final BundleDownloadTask task;

    public final String bundleId;

    public final String version;

    /**
     * Passed with zipKey to verifyMd5Signature to check the downloaded zip before anything is
     * extracted.
     */
    public final String zipSign;

    public final String zipKey;

    /**
     * Saved to the database and used to prune other versions on success, and passed back to
     * startUpdate on retry.
     */
    public final BundleRecord bundleInfo;

    /**
     * Expected md5 of the extracted index.bundle, not of the zip itself.
     */
    public final String md5;

    /**
     * Kept only so onFail can request the same download again.
     */
    public final String url;

    /**
     * Not used here except to be passed back unchanged to startUpdate on retry.
     */
    public final boolean forceInstall;

    public BundleDownloadCallback(
            BundleDownloadTask task, String bundleId, String version, String zipSign, String zipKey,
            BundleRecord bundleInfo, String md5, String url, boolean forceInstall) {
        this.task = task;
        this.bundleId = bundleId;
        this.version = version;
        this.zipSign = zipSign;
        this.zipKey = zipKey;
        this.bundleInfo = bundleInfo;
        this.md5 = md5;
        this.url = url;
        this.forceInstall = forceInstall;
    }

    @Override
    public void onSuccess(Response response, int code) {
        downloadAndInstall(response, code);
    }

    public void downloadAndInstall(Response result, int code) {
        InputStream bundleInputStream = null;
        FileOutputStream fileStream = null;
        try {
            bundleInputStream = result.body().byteStream();
            byte[] buffer = new byte[2048];
            int length = 0;
            File bundlePath = new File(RNUtils.getBundleVersionPath(this.bundleId, this.version));
            // A leftover directory for the same bundle and version is wiped first, so files from
            // an earlier partial install cannot mix with this unzip.
            if (bundlePath.exists()) {
                FileUtils2.deleteFile(bundlePath);
            }
            bundlePath.mkdirs();
            File zipFile = new File(bundlePath, "bundlefile.zip");
            fileStream = new FileOutputStream(zipFile);
            // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
            while ((length = bundleInputStream.read(buffer)) != -1) {
                fileStream.write(buffer, 0, length);
            }

            fileStream.flush();
            // The signature is checked before unzipping, so content that fails the check is never
            // extracted; failure is reported with stage code "2".
            if (!BundleDownloadTask.verifyMd5Signature(zipFile, this.zipSign, this.zipKey)) {
                if (BundleDownloadTask.DEBUG) {
                    Log.d("UpdateBundleTask",
                            "check zip file sign fail. BundleId:"
                                    + bundleInfo.bundleId);
                }
                FileUtils2.deleteFile(bundlePath);
                // The stage code tells the failed step apart: "0" download, "1" unzip, "2" zip
                // signature, "3" index.bundle md5, and an empty string for success.
                RNUtils.statisticBundleInstall(this.bundleId, this.version, false, true, "2");
                if (BundleDownloadTask.getListener(this.task) != null) {
                    BundleDownloadTask.getListener(this.task).onSkip();
                }
                return;
            } else {
                // The unzip is tried twice in total; only a second failure counts as stage "1".
                boolean isSucc = RNUtils.unZipBundleFile(zipFile);
                // one retry before giving up on the unzip
                if (!isSucc) {
                    if (BundleDownloadTask.DEBUG) {
                        Log.d("UpdateBundleTask", "unzip file fail and retry now");
                    }
                    isSucc = RNUtils.unZipBundleFile(zipFile);
                }
                if (!isSucc) {
                    if (BundleDownloadTask.DEBUG) {
                        Log.d("UpdateBundleTask",
                                "unzip file fail. BundleId:" + bundleInfo.bundleId);
                    }
                    FileUtils2.deleteFile(bundlePath);
                    RNUtils.statisticBundleInstall(this.bundleId, this.version, false, true, "1");
                    if (BundleDownloadTask.getListener(this.task) != null) {
                        BundleDownloadTask.getListener(this.task).onSkip();
                    }
                    return;
                } else {
                    // The md5 check expects index.bundle at the top of the version directory,
                    // where the unzip is expected to place it.
                    File bundleFile = new File(bundlePath.getPath() +
                            File.separator + "index.bundle");
                    if (!RNUtils.checkBundleMd5(bundleFile, md5)) {
                        if (BundleDownloadTask.DEBUG) {
                            Log.d("UpdateBundleTask",
                                    "check bundle file md5 fail. BundleId:"
                                            + bundleInfo.bundleId);
                        }
                        FileUtils2.deleteFile(bundlePath);
                        RNUtils.statisticBundleInstall(this.bundleId, this.version, false, true, "3");
                        if (BundleDownloadTask.getListener(this.task) != null) {
                            BundleDownloadTask.getListener(this.task).onSkip();
                        }
                        return;
                    }
                    if (BundleDownloadTask.DEBUG) {
                        Log.d("UpdateBundleTask",
                                "update bundle success. BundleId:"
                                        + bundleInfo.bundleId + "  version:" + bundleInfo.version);
                    }
                    // Only the zip is removed on success; the extracted files stay as the
                    // installed version, while every failure branch removes the whole directory.
                    FileUtils2.deleteFile(zipFile);
                    if (RNRuntimeUtils.isNormalSwitchOn()) {
                        RNUtils.copyDrawableToBase(bundleId, bundlePath.getAbsolutePath());
                    }
                    // The record is written before deleteRedundantBundles runs, and the success
                    // statistic and onProceed follow only after both calls return.
                    RNDBControl.getInstance().updateBundleRecord(bundleInfo);
                    RNUtils.deleteRedundantBundles(bundleInfo);
                    RNUtils.statisticBundleInstall(this.bundleId, this.version, true, true, "");
                    if (BundleDownloadTask.getListener(this.task) != null) {
                        BundleDownloadTask.getListener(this.task).onProceed();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed write or a missing body, ends in onSkip. Unlike the
            // checked failures, this branch deletes no directory and records no statistic.
            if (BundleDownloadTask.DEBUG) {
                Log.d("UpdateBundleTask", "download file excetpion:" + e.getMessage());
            }
            if (BundleDownloadTask.getListener(this.task) != null) {
                BundleDownloadTask.getListener(this.task).onSkip();
            }
        } finally {
            // Each stream is closed in its own try, so a failing close on one does not stop the
            // other from closing.
            if (bundleInputStream != null) {
                try {
                    bundleInputStream.close();
                } catch (Exception e) {
                    if (BundleDownloadTask.DEBUG) {
                        Log.d("UpdateBundleTask", "close fail:" + e.getMessage());
                    }
                }
            }
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (Exception e) {
                    if (BundleDownloadTask.DEBUG) {
                        Log.d("UpdateBundleTask", "close fail:" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        // retry the download while fewer than three attempts were made
        if (BundleDownloadTask.getAttemptCount(this.task) < 3) {
            BundleDownloadTask.nextAttempt(this.task);
            this.task.startUpdate(this.url, this.bundleInfo, this.zipSign,
                    this.zipKey, this.md5, this.forceInstall);
            if (BundleDownloadTask.DEBUG) {
                Log.d("UpdateBundleTask", "download file failed and retry now");
            }
        } else {
            if (BundleDownloadTask.DEBUG) {
                Log.d("UpdateBundleTask", "download file failed.");
            }
            RNUtils.statisticBundleInstall(
                    this.bundleId, this.version, false, true, "0");
            if (BundleDownloadTask.getListener(this.task) != null) {
                BundleDownloadTask.getListener(this.task).onSkip();
            }
        }
    }
}
