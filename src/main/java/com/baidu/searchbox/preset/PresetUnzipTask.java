/*
 * Runnable that replaces the contents of destDir with an unzipped copy of zipFile and then deletes
 * the archive.
 */
package com.baidu.searchbox.preset;

import com.baidu.searchbox.util.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

/**
 * 解压任务
 **/
public final class PresetUnzipTask implements Runnable {
    public final String destDir;
    public final File zipFile;

    public PresetUnzipTask(String destDir, File zipFile) {
        this.destDir = destDir;
        this.zipFile = zipFile;
    }

    @Override
    public void run() {
        // Clears the old destination first so that files left from an earlier extraction do not
        // mix with the new ones.
        FileUtils2.deleteFile(new File(destDir));

        try {
            PresetUnzipper.unzip(zipFile, destDir);
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Exceptions above are only printed, so this runs even when unzipping failed, and the
        // archive is removed either way.
        FileUtils2.deleteFile(zipFile);
    }
}
