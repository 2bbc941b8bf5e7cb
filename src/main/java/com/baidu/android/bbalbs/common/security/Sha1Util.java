/*
 * Returns the raw 20-byte SHA-1 digest of a byte array, wrapping the checked missing-algorithm
 * exception in a RuntimeException.
 */
package com.baidu.android.bbalbs.common.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Util {
    public static byte[] sha1(final byte[] content) {
        byte[] ret = null;
        try {
            ret = MessageDigest.getInstance("SHA-1").digest(content);
        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return ret;
    }
}
