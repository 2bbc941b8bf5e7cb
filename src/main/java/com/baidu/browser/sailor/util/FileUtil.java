package com.baidu.browser.sailor.util;

/**
 * Files that the engine keeps in the app's files directory.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** True when the file of that name is in the app's files directory and is not empty. */
    public static boolean hasFile(String fileName) {
        return ResourceCacheUtils.isFileValid(fileName);
    }
}
