package com.baidu.android.common.security;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text of bytes in the given charset.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data, String charset) throws UnsupportedEncodingException {
        return new String(android.util.Base64.encode(data, android.util.Base64.NO_WRAP), charset);
    }
}
