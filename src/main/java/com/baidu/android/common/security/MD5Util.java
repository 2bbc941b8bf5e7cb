package com.baidu.android.common.security;

import com.baidu.searchbox.common.util.HashUtils;

/**
 * The MD5 of bytes in hex, as HashUtils makes it.
 */
public final class MD5Util {
    private MD5Util() {
    }

    public static String toMd5(byte[] bytes, boolean upperCase) {
        return HashUtils.toMd5(bytes, upperCase);
    }
}
