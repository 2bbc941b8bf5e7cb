/*
 * Unpacks every entry of a zip archive into a target directory as part of construction, then
 * deletes the archive if no entry hit an I/O error. extractAll walks the entries in archive order
 * and skips any whose canonical path falls outside the target directory. It creates directory
 * entries and parent folders, then copies file contents in 8192-byte chunks, replacing existing
 * files. lastFile ends up as the last file entry that was fully written, or stays null if there
 * was none.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipExtractor {
    public String tag = "DeCompress";
    public File lastFile = null;
    public String targetDir = null;
    public ZipFile zipFile = null;
    public final int bufferSize = 8192;
    /**
     * Set when any entry throws; keeps the archive on disk so it is not lost after a partial
     * extraction.
     */
    private boolean extractFailed = false;

    public ZipExtractor(File aZipFile, String aPath) {
        targetDir = aPath;
        lastFile = null;

        PlayerConfig.logInfo(tag, "Construct start");

        // Errors opening the archive are printed and swallowed, so the constructor never throws
        // and the archive is kept.
        try {
            zipFile = new ZipFile(aZipFile);
            extractAll();
            zipFile.close();
            if (!extractFailed) {
                aZipFile.delete();
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        PlayerConfig.logInfo(tag, "Construct end");
    }

    private void extractAll() {
        Enumeration<?> zipContent = zipFile.entries();
        File file = null;

        while (zipContent.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) zipContent.nextElement();
            InputStream is = null;
            OutputStream fos = null;

            try {
                is = zipFile.getInputStream(zipEntry);
                file = new File(targetDir, zipEntry.getName());

                // skip entries that would be written outside the target directory
                String dirPath = new File(targetDir == null ? "" : targetDir).getCanonicalPath();
                if (!file.getCanonicalPath().startsWith(dirPath + File.separator)) {
                    PlayerConfig.logError(tag,
                            zipEntry.getName() + " is outside the target dir, skipped.");
                    is.close();
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    is.close();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }

                if (!file.exists()) {
                    PlayerConfig.logError(tag,
                            zipEntry.getName() + " is not exist, create new file.");
                    file.createNewFile();
                }

                // Opening without append truncates a previous file of the same name.
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[bufferSize];
                int read = is.read(buffer);
                while (read > 0) {
                    fos.write(buffer, 0, read);
                    read = is.read(buffer);
                }
                is.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The failing entry is abandoned, possibly half-written, and extraction continues
                // with the next entry.
                extractFailed = true;
                continue;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached only for file entries that copied without error; directory, skipped and
            // failed entries leave the previous value.
            lastFile = file;
        }
    }

    public File getLastFile() {
        return lastFile;
    }
}
