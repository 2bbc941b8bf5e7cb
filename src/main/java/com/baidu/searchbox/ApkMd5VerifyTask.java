/*
 * Checks a downloaded package file against an expected MD5 digest and posts the outcome to the UI
 * thread. On a match it posts ApkInstallSuccessTask. On a mismatch it deletes the file, posts
 * ApkVerifyFailedTask and logs the computed digest under event "011922".
 */
package com.baidu.searchbox;

import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

import java.io.File;

public class ApkMd5VerifyTask implements Runnable {
    public final String apkPath;
    public final DownloadInstallReceiver receiver;
    public final String expectedMd5;

    public ApkMd5VerifyTask(DownloadInstallReceiver receiver, String apkPath, String expectedMd5) {
        this.receiver = receiver;
        this.apkPath = apkPath;
        this.expectedMd5 = expectedMd5;
    }

    @Override
    public void run() {
        String apkMd5 = Utility.toMd5(new File(this.apkPath), false);
        // TextUtils.equals treats two nulls as equal, so a null expected digest matches only when
        // the computed digest is also null.
        if (TextUtils.equals(this.expectedMd5, apkMd5)) {
            Utility.runOnUiThread(new ApkInstallSuccessTask(this));
            return;
        }
        // Checksum mismatch: discard the downloaded package
        File file = new File(this.apkPath);
        if (file != null) {
            file.delete();
        }
        Utility.runOnUiThread(new ApkVerifyFailedTask(this));
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "011922", "APK VALID FAILED: download apk md5 = " + apkMd5);
    }
}
