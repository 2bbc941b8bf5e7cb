/*
 * Static pass-throughs to android.util.Base64 with the caller's flags; decode throws
 * IllegalArgumentException on bad input, as the platform call does.
 */
package com.baidu.searchbox.util;

import android.util.Base64;

/**
 * Base64 with android.util.Base64's flags.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }

    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
