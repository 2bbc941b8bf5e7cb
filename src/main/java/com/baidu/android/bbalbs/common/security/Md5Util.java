/*
 * Computes the MD5 digest of a byte array and renders it as hexadecimal, two digits per byte, in
 * lower or upper case.
 */
package com.baidu.android.bbalbs.common.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String toHexString(final byte[] hashCode, final String hyphen,
                                     final boolean upperCase) {
        String temp;
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < hashCode.length; i++) {
            // & 0xFF maps bytes to 0-255; values below 16 yield one digit, so a '0' is prepended,
            // e.g. 0x0A becomes "0a".
            temp = Integer.toHexString(hashCode[i] & 0xFF);

            if (upperCase) {
                temp = temp.toUpperCase();
            }
            if (temp.length() == 1) {
                sb.append("0");
            }
            // The separator is appended after every byte, the last one included.
            sb.append(temp).append(hyphen);
        }

        return sb.toString();
    }

    public static String md5(final byte[] content, final boolean uc) {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.reset();
            md5.update(content);

            return toHexString(md5.digest(), "", uc);
        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
