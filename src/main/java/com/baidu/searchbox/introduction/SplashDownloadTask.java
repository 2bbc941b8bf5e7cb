/*
 * Downloads one splash item's source into a temp file, checks it against the item's checksum and,
 * for images, runs an extra check before moving it into destFile. The whole run holds the
 * SplashDataManager class lock, so it never overlaps other code that locks that class. Download
 * and checksum failures are reported through Md5Utils.logStat with a code and return before the
 * move, so this code never writes destFile on those paths.
 */
package com.baidu.searchbox.introduction;

import com.baidu.searchbox.introduction.SplashDataManager.SplashDataItem;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public final class SplashDownloadTask implements Runnable {
    public static Interceptable $ic;
    public final SplashDataItem dataItem;
    public final File destFile;

    public SplashDownloadTask(SplashDataItem dataItem, File destFile) {
        this.dataItem = dataItem;
        this.destFile = destFile;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25126, this) == null) {
            synchronized (SplashDataManager.class) {
                File tempFile = SplashDataManager.getTempFile(this.dataItem.actId);
                // A leftover temp file from an earlier attempt is removed so the download starts
                // from nothing.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                try {
                    // A return value of zero or less from downloadFile counts as a failed
                    // download.
                    if (FileUtils2.downloadFile(tempFile, this.dataItem.sourceUrl) <= 0) {
                        Md5Utils.logStat(this.dataItem.toString(), "010240");
                        return;
                    }
                    String md5 = Md5Utils.getFileMd5(tempFile);
                    // A null md5 or one that differs from dataItem.sum aborts, so the file never
                    // reaches destFile.
                    if (md5 == null || !md5.equals(this.dataItem.sum)) {
                        Md5Utils.logStat(this.dataItem.toString(), "010241");
                        return;
                    }
                    // Only sourceType 1 gets the image check before the move.
                    if (this.dataItem.sourceType == 1) {
                        SplashDataManager.checkSourceImage(tempFile, this.dataItem);
                    }
                    SplashDataManager.moveSplashFile(tempFile, this.destFile);
                } finally {
                    tempFile.delete();
                }
            }
        }
    }
}
