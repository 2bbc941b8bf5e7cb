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
        // Clears destDir first so no files from an earlier extraction remain.
        FileUtils2.deleteFile(new File(destDir));

        try {
            PresetUnzipper.unzip(zipFile, destDir);
        } catch (ZipException e) {
            e.printStackTrace();
            FileUtils2.deleteFile(new File(destDir));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils2.deleteFile(new File(destDir));
            return;
        }

        // On failure the partial destDir is removed and the zip is kept; it is deleted only after a
        // successful extraction.
        FileUtils2.deleteFile(zipFile);
    }
}
