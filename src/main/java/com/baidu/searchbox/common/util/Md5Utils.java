package com.baidu.searchbox.common.util;

import java.io.File;

/**
 * MD5 hex of bytes and files, as HashUtils makes it.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    public static String toMd5(byte[] bytes, boolean upperCase) {
        return HashUtils.toMd5(bytes, upperCase);
    }

    public static String toMd5(File file, boolean upperCase) {
        return HashUtils.toMd5(file, upperCase);
    }
}
