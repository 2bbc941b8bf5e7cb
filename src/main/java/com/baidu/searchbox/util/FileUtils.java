package com.baidu.searchbox.util;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * File helpers of the bundle updates: make, delete, tell and unpack zip files.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean createNewFileSafely(File file) {
        return Utility.createNewFileSafely(file);
    }

    public static boolean deleteFile(File file) {
        return Utility.deleteFile(file);
    }

    /** True when the file opens as a zip archive. */
    public static boolean isZipFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try (ZipFile zip = new ZipFile(file)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean unzipFile(String zipPath, String destDir) {
        return Utility.unzipFile(zipPath, destDir);
    }
}
