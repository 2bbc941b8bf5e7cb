package com.baidu.searchbox.common.util;

/**
 * The MD5 hex digest of bytes, as HashUtils makes it.
 */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static String digest(byte[] bytes, boolean upperCase) {
        return HashUtils.toMd5(bytes, upperCase);
    }
}
